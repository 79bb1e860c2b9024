package s;

/** A guideline: a widget that other widgets' anchors may also meet at its centre line. */
public class h_2 extends d_2 {
}
