/*
 * A connection point on a d_2 widget: d is the owner, e the type code, f the target with margin g
 * and gone margin h, and a holds the anchors whose f is this one. b() connects after i() checks
 * the two types, unless forced, and adds this anchor to the target's set. j() undoes that link and
 * resets every field. A resolved value goes into b through l(), with c marking it as set.
 */
package s;

import java.util.ArrayList;
import java.util.HashSet;

import k4.r_2;

import t.o_2;

public final class c_2 {
    public int b;
    public boolean c;
    public c_2 f;
    public q.i_2 i;
    public HashSet a = null;
    public int g = 0;
    public int h = Integer.MIN_VALUE;
    public final d_2 d;
    public final int e;

    public c_2(d_2 owner, int type) {
        d = owner;
        this.e = type;
    }

    /**
     * Connects without a gone margin and without forcing, and ignores whether the connection was
     * refused.
     */
    public final void a(c_2 target, int margin) {
        b(target, margin, Integer.MIN_VALUE, false);
    }

    /**
     * A null target disconnects and returns true; without force an incompatible target changes
     * nothing and returns false; otherwise f, g and h are replaced.
     */
    public final boolean b(c_2 target, int margin, int goneMargin, boolean force) {
        if (target == null) {
            j();
            return true;
        }
        if (!force && !i(target)) {
            return false;
        }
        this.f = target;
        // The target's set is created lazily on its first dependent.
        if (target.a == null) {
            target.a = new HashSet<>();
        }
        HashSet dependents = this.f.a;
        if (dependents != null) {
            dependents.add(this);
        }
        this.g = margin;
        this.h = goneMargin;
        return true;
    }

    /**
     * Each anchor attached to this one has its owner widget passed to r_2.k with the same group,
     * list and widgetGroup.
     */
    public final void c(int group, o_2 widgetGroup, ArrayList list) {
        HashSet dependents = this.a;
        if (dependents != null) {
            for (c_2 anchor : (HashSet<c_2>) dependents) {
                r_2.k(anchor.d, group, list, widgetGroup);
            }
        }
    }

    /**
     * Returns 0 until l() has set c, so an unresolved anchor reads as 0 rather than a stale b.
     */
    public final int d() {
        if (!c) {
            return 0;
        }
        return b;
    }

    /**
     * Example: g = 16 and h = 4 with the target's widget gone returns 4; with h still at its
     * Integer.MIN_VALUE default, 16 is returned.
     */
    public final int e() {
        // 8 is the gone visibility
        if (d.g0 == 8) {
            return 0;
        }
        int goneMargin = this.h;
        if (goneMargin != Integer.MIN_VALUE) {
            c_2 target = this.f;
            if (target != null && target.d.g0 == 8) {
                return goneMargin;
            }
        }
        return g;
    }

    /**
     * Maps the type's ordinal to another anchor of the same owner (1 to K, 2 to L, 3 to I, 4 to
     * J); ordinals 0 and 5 to 8 give null, and others throw.
     */
    public final c_2 f() {
        int type = this.e;
        int index = AnchorType.ordinal(type);
        d_2 owner = d;
        switch (index) {
            case 0:
            case 5:
            case 6:
            case 7:
            case 8:
                return null;
            case 1:
                return owner.K;
            case 2:
                return owner.L;
            case 3:
                return owner.I;
            case 4:
                return owner.J;
            default:
                throw new AssertionError(AnchorType.name(type));
        }
    }

    /**
     * True when at least one anchor attached to this one has a connected f() counterpart.
     */
    public final boolean g() {
        HashSet dependents = this.a;
        if (dependents == null) {
            return false;
        }
        for (c_2 anchor : (HashSet<c_2>) dependents) {
            if (anchor.f().h()) {
                return true;
            }
        }
        return false;
    }

    public final boolean h() {
        return f != null;
    }

    /**
     * Matching types are allowed except type 6, which needs E set on both owners. Ordinals 1 and 3
     * accept types 2 or 4, plus 8 when the other owner is an h_2. Ordinals 2 and 4 accept 3 or 5,
     * plus 9 for an h_2. Ordinal 5 rejects only 2 and 4, ordinal 6 rejects 6, 8 and 9, and 0, 7
     * and 8 reject all.
     */
    public final boolean i(c_2 other) {
        if (other == null) {
            return false;
        }
        int type = this.e;
        d_2 otherOwner = other.d;
        int otherType = other.e;
        if (otherType == type) {
            return type != 6 || otherOwner.E && d.E;
        }
        switch (AnchorType.ordinal(type)) {
            case 0:
            case 7:
            case 8:
                return false;
            case 1:
            case 3:
                {
                    boolean opposite;
                    if (otherType != 2 && otherType != 4) {
                        opposite = false;
                    } else {
                        opposite = true;
                    }
                    return otherOwner instanceof h_2 ? opposite || otherType == 8 : opposite;
                }
            case 2:
            case 4:
                {
                    boolean opposite;
                    if (otherType != 3 && otherType != 5) {
                        opposite = false;
                    } else {
                        opposite = true;
                    }
                    return otherOwner instanceof h_2 ? opposite || otherType == 9 : opposite;
                }
            case 5:
                return otherType != 2 && otherType != 4;
            case 6:
                return otherType != 6 && otherType != 8 && otherType != 9;
            default:
                throw new AssertionError(AnchorType.name(type));
        }
    }

    public final void j() {
        c_2 target = this.f;
        if (target != null) {
            HashSet dependents = target.a;
            if (dependents != null) {
                dependents.remove(this);
                // An emptied set goes back to null, which g() and c() treat as having no
                // dependents.
                if (this.f.a.size() == 0) {
                    this.f.a = null;
                }
            }
        }
        this.a = null;
        this.f = null;
        g = 0;
        // Integer.MIN_VALUE is the "no gone margin" value that e() checks.
        h = Integer.MIN_VALUE;
        c = false;
        b = 0;
    }

    /**
     * Makes the object in i on first use and otherwise calls its c() to reuse it.
     */
    public final void k() {
        q.i_2 variable = i;
        if (variable == null) {
            i = new q.i_2(1);
        } else {
            variable.c();
        }
    }

    public final void l(int value) {
        this.b = value;
        c = true;
    }

    @Override
    public final String toString() {
        return d.h0 + ":" + AnchorType.name(e);
    }
}
