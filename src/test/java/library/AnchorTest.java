/*
 * Calls methods and sets fields of the s and t package classes directly, and checks the values
 * they return, then checks TypefaceCache's loading and caching. Each test starts from three fresh
 * d_2 instances a, b and c.
 */
package library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.widget.TypefaceCache;
import s.c_2;
import s.d_2;
import s.h_2;
import s.j_2;
import t.o_2;

@RunWith(RobolectricTestRunner.class)
public class AnchorTest {
    /**
     * JUnit creates a new test instance for every test method, so no links between a, b and c
     * carry over between tests.
     */
    final d_2 a = new d_2();
    final d_2 b = new d_2();
    final d_2 c = new d_2();

    @Test
    public void anchorsConnectResolveAndDisconnect() {
        // After a.K.a(b.I, 16), a.K.h() is true and b.I.a contains a.K.
        a.K.a(b.I, 16);
        assertTrue(a.K.h());
        assertTrue(b.I.a.contains(a.K));
        // b returns a boolean: false for a.K with b.J and a false last argument, true for a.J with
        // b.I and a true last argument.
        assertFalse(a.K.b(b.J, 0, Integer.MIN_VALUE, false));
        assertTrue(a.J.b(b.I, 0, Integer.MIN_VALUE, true));
        a.h0 = "button";
        assertEquals("button:RIGHT", a.K.toString());
        assertSame(a.K, a.I.f());
        assertSame(a.L, a.J.f());
        assertSame(a.I, a.K.f());
        assertSame(a.J, a.L.f());
        assertNull(new c_2(a, 6).f());
        assertEquals(0, a.K.d());
        // d() starts at 0 and returns the value that l set.
        a.K.l(42);
        assertEquals(42, a.K.d());
        // A second k() keeps the same q.i_2 object in a.K.i but resets its id from 3 to -1.
        a.K.k();
        q.i_2 variable = a.K.i;
        variable.id = 3;
        a.K.k();
        assertSame(variable, a.K.i);
        assertEquals(-1, variable.id);
        // With a null target, b returns true, h() turns false and d() goes back to 0, yet b.I.a
        // still holds one entry.
        assertTrue(a.K.b(null, 0, 0, false));
        assertFalse(a.K.h());
        assertEquals(0, a.K.d());
        assertEquals(1, b.I.a.size());
    }

    @Test(expected = AssertionError.class)
    public void unknownAnchorTypeHasNoOpposite() {
        new c_2(a, 10).f();
    }

    @Test
    public void marginGivesWayToGoneWidgets() {
        // e() gives 16 at first, 4 once b.g0 is 8, 16 again when a.K.h is Integer.MIN_VALUE, and 0
        // once a.g0 is 8.
        a.K.b(b.I, 16, 4, false);
        assertEquals(16, a.K.e());
        b.g0 = 8;
        assertEquals(4, a.K.e());
        a.K.h = Integer.MIN_VALUE;
        assertEquals(16, a.K.e());
        a.g0 = 8;
        assertEquals(0, a.K.e());
    }

    @Test
    public void validPairsFollowTypeBaselineAndGuideline() {
        h_2 guide = new h_2();
        // i accepts b.I and b.K for a.I but rejects b.J and null. The c_2 values 8 and 9 on an h_2
        // are accepted, while a 6-with-6 pair passes only after both E flags are true.
        assertTrue(a.I.i(b.I));
        assertTrue(a.I.i(b.K));
        assertFalse(a.I.i(b.J));
        assertFalse(a.I.i(null));
        assertTrue(a.I.i(new c_2(guide, 8)));
        assertTrue(a.J.i(new c_2(guide, 9)));
        assertTrue(a.J.i(b.L));
        assertFalse(new c_2(a, 6).i(new c_2(b, 6)));
        a.E = true;
        b.E = true;
        assertTrue(new c_2(a, 6).i(new c_2(b, 6)));
        assertTrue(new c_2(a, 6).i(b.J));
        assertFalse(new c_2(a, 6).i(b.I));
        assertTrue(new c_2(a, 7).i(b.I));
        assertFalse(new c_2(a, 7).i(new c_2(b, 8)));
        assertFalse(new c_2(a, 1).i(b.I));
    }

    @Test
    public void dependentsAndHelperWidgetsGatherIntoOneGroup() {
        a.K.a(b.I, 0);
        b.I.a(a.K, 0);
        b.K.a(c.I, 0);
        // After the three a calls, c.I.g() is true and b.I.g() is false.
        assertTrue(c.I.g());
        assertFalse(b.I.g());
        o_2 group = new o_2();
        ArrayList list = new ArrayList();
        // Starting from c.I, c puts b and then a into group.a and adds group to list once.
        c.I.c(0, group, list);
        assertEquals(Arrays.asList(b, a), group.a);
        assertEquals(Arrays.asList(group), list);

        d_2 held = new d_2();
        // held.K gets a link from a d_2 outside helperGroup. After S, helperGroup holds two
        // members and list holds two entries, the group from above plus one more.
        new d_2().I.a(held.K, 0);
        j_2 helper = new j_2() {
        };
        helper.q0[0] = held;
        helper.r0 = 1;
        o_2 helperGroup = new o_2();
        helperGroup.a.add(held);
        helper.S(0, helperGroup, list);
        assertEquals(2, helperGroup.a.size());
        assertEquals(2, list.size());
    }

    @Test
    public void typefaceLoadsOnceAndAMissingOneIsNotCached() {
        String font = "fonts/NotoSansLydian-Regular.ttf";
        assertNotNull(TypefaceCache.loadTypeface(RuntimeEnvironment.getApplication(), font));
        // The second call passes a null context and still returns the instance cached by the
        // first, so a null context works only for a font already loaded.
        assertSame(TypefaceCache.fontCache.get(font), TypefaceCache.loadTypeface(null, font));
        assertNull(TypefaceCache.loadTypeface(RuntimeEnvironment.getApplication(), "fonts/missing.ttf"));
        // A missing file yields null and is not cached, so a later call tries to load it again.
        assertFalse(TypefaceCache.fontCache.containsKey("fonts/missing.ttf"));
    }
}
