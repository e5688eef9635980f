// Stand-in for the ad library's ad error: ads are not rebuilt here, and nothing reads the error.
package f2;

public class a_2 {
}
