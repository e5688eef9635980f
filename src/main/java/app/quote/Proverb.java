/*
 * Holds a proverb's text and letter, the two fields FilterableProverbAdapter matches against its
 * search string and shows.
 */
package app.quote;

public class Proverb {

    public String text;
    public String letter;

    public Proverb(int id, String text, String letter, String description, int status) {
        this.text = text;
        this.letter = letter;
    }

    public String getLetter() {
        return letter;
    }

    public String getText() {
        return text;
    }
}
