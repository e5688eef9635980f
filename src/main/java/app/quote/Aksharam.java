/*
 * Wraps a single letter string that ProverbListAdapter looks up as a string resource name.
 */
package app.quote;

public class Aksharam {

    public String letter;

    public Aksharam(String letter) {
        this.letter = letter;
    }

    public String getLetter() {
        return letter;
    }

}
