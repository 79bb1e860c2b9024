package s;

/** A helper widget, one that lays out a set of other widgets. */
public interface i_2 {
    void a();
}
