package q;

/** A solver variable of the given type; c() clears it for reuse. */
public final class i_2 {
    public final int type;
    /**
     * -1 means no id assigned; c() restores it.
     */
    public int id = -1;
    public float computedValue;
    public boolean isFinalValue;

    public i_2(int type) {
        this.type = type;
    }

    public void c() {
        id = -1;
        // Cleared too, so a reused variable carries no value from its last use.
        computedValue = 0;
        isFinalValue = false;
    }
}
