// Stand-in for the ad library's full-screen callback: e() shown, b() dismissed, c(error) failed to show.
package f2;

public interface i_2 {
    void e();

    void b();

    void c(a_2 error);
}
