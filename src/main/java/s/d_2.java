package s;

/**
 * A layout widget: its visibility g0 (8 is gone), its name h0, whether it has a baseline E, and its
 * left, top, right and bottom anchors I, J, K and L.
 */
public class d_2 {
    public int g0 = 0;
    public String h0;
    public boolean E;
    /**
     * Each anchor holds its owner and its type, 2 left to 5 bottom, as AnchorType numbers them.
     */
    public final c_2 I = new c_2(this, 2);
    public final c_2 J = new c_2(this, 3);
    public final c_2 K = new c_2(this, 4);
    public final c_2 L = new c_2(this, 5);
}
