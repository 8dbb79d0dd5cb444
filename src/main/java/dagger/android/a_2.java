/*
 * Injector contract that b_2.onCreate calls with the application itself.
 */
package dagger.android;

public interface a_2 {
    void a(b_2 application);
}
