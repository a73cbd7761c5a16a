// Stand-in for the billing library's result listener: an error with the code of the operation
// that failed, or the operation's result.
package billing;

public interface o0<T> {
    void a(int op, Exception e);

    void a(T value);
}
