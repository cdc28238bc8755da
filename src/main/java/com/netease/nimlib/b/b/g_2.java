/*
 * Builds the table that pairs response classes with handler objects, through repeated calls to the
 * inherited a(Class, handler). The whole pairing is wrapped in a Runnable handed to execute on the
 * object returned by com.netease.nimlib.b.e_2.a().b(). Several handler instances are shared across
 * groups of response classes, and a few classes are paired with null. The fixed pairs are followed
 * by extra pairs taken from the map returned by com.netease.nimlib.l.b.a().b(). The single
 * instance lives in the nested holder class a_2.
 */
package com.netease.nimlib.b.b;

import com.netease.nimlib.b.b.g.h;
import com.netease.nimlib.b.b.g.i;
import com.netease.nimlib.b.d.e.g;
import com.netease.nimlib.b.d.g.c;
import com.netease.nimlib.b.d.g.j;
import com.netease.nimlib.b.d.g.k;
import com.netease.nimlib.b.d.g.l;
import com.netease.nimlib.b.d.g.n;
import com.netease.nimlib.b.d.h.m;
import com.netease.nimlib.b.d.h.o;
import com.netease.nimlib.m.a.a.e;
import com.netease.nimlib.m.a.c.b;
import com.netease.nimlib.m.a.c.d;
import com.netease.nimlib.m.a.c.f;

import java.util.Map;

/**
 * 响应处理器注册表
 */
final class g_2 extends e_2 {

    @Override
    protected final void a() {
        // The pairing is deferred to that executor, so a caller of a() must not assume the table
        // is filled when a() returns. The two-argument a(...) calls inside the Runnable resolve to
        // the enclosing g_2's a, since Runnable declares no such method.
        com.netease.nimlib.b.e_2.a().b().execute(new Runnable() {
            @Override
            public final void run() {
                a(b.class, new com.netease.nimlib.m.a.a.b(false));
                a(g.class, new com.netease.nimlib.b.b.d.a_2());
                a(com.netease.nimlib.b.d.f.b.class, new com.netease.nimlib.b.b.f.a_2());
                a(f.class, new e(false));
                a(d.class, new com.netease.nimlib.m.a.a.d(false));
                a(c.class, new com.netease.nimlib.b.b.g.c());
                // This one instance serves all six classes that follow, so any state it holds is
                // shared between them rather than kept per class.
                com.netease.nimlib.b.b.a.a_2 commonResponseHandler = new com.netease.nimlib.b.b.a.a_2();
                a(com.netease.nimlib.b.d.a.c.class, commonResponseHandler);
                a(com.netease.nimlib.b.d.a.d.class, commonResponseHandler);
                a(com.netease.nimlib.b.d.a.a_2.class, commonResponseHandler);
                a(com.netease.nimlib.b.d.a.f.class, commonResponseHandler);
                a(com.netease.nimlib.b.d.a.b.class, commonResponseHandler);
                a(com.netease.nimlib.b.d.a.e.class, commonResponseHandler);
                // The same one-instance-per-group pattern repeats from here on, with groups of
                // two, three, four and eight classes sharing a handler.
                com.netease.nimlib.b.b.g.f tripleResponseHandler = new com.netease.nimlib.b.b.g.f();
                a(com.netease.nimlib.b.d.e.e.class, tripleResponseHandler);
                a(com.netease.nimlib.b.d.g.a_2.class, tripleResponseHandler);
                a(com.netease.nimlib.b.d.g.f.class, tripleResponseHandler);
                i pairedResponseHandler = new i();
                a(n.class, pairedResponseHandler);
                a(m.class, pairedResponseHandler);
                a(com.netease.nimlib.b.d.g.m.class, new h());
                com.netease.nimlib.b.b.g.g linkedResponseHandler = new com.netease.nimlib.b.b.g.g();
                a(l.class, linkedResponseHandler);
                a(com.netease.nimlib.b.d.e.f.class, linkedResponseHandler);
                com.netease.nimlib.b.b.g.a_2 coupledResponseHandler = new com.netease.nimlib.b.b.g.a_2();
                a(com.netease.nimlib.b.d.g.b.class, coupledResponseHandler);
                a(com.netease.nimlib.b.d.e.a_2.class, coupledResponseHandler);
                com.netease.nimlib.b.b.g.d groupedResponseHandler = new com.netease.nimlib.b.b.g.d();
                a(com.netease.nimlib.b.d.g.i.class, groupedResponseHandler);
                a(com.netease.nimlib.b.d.g.e.class, groupedResponseHandler);
                a(j.class, groupedResponseHandler);
                com.netease.nimlib.b.b.g.e bundledResponseHandler = new com.netease.nimlib.b.b.g.e();
                a(com.netease.nimlib.b.d.g.h.class, bundledResponseHandler);
                a(com.netease.nimlib.b.d.g.g.class, bundledResponseHandler);
                a(k.class, bundledResponseHandler);
                a(com.netease.nimlib.b.d.h.a_2.class, new com.netease.nimlib.b.b.h.a_2());
                a(com.netease.nimlib.b.d.h.n.class, new com.netease.nimlib.b.b.h.j());
                a(com.netease.nimlib.b.d.h.i.class, new com.netease.nimlib.b.b.h.g());
                a(com.netease.nimlib.b.d.h.h.class, new com.netease.nimlib.b.b.h.f());
                a(com.netease.nimlib.b.d.h.c.class, new com.netease.nimlib.b.b.h.c());
                a(com.netease.nimlib.b.d.h.b.class, new com.netease.nimlib.b.b.h.b());
                // This class is paired with null instead of a handler object. How a null entry is
                // treated is up to the inherited a, and the same holds for the two null pairs
                // further down.
                a(com.netease.nimlib.b.d.h.f.class, null);
                a(com.netease.nimlib.b.d.h.e.class, new com.netease.nimlib.b.b.h.d());
                com.netease.nimlib.b.b.h.i twinResponseHandler = new com.netease.nimlib.b.b.h.i();
                a(com.netease.nimlib.b.d.h.l.class, twinResponseHandler);
                a(com.netease.nimlib.b.d.h.k.class, twinResponseHandler);
                a(o.class, new com.netease.nimlib.b.b.h.k());
                a(com.netease.nimlib.b.d.h.j.class, new com.netease.nimlib.b.b.h.h());
                a(com.netease.nimlib.b.d.h.g.class, new com.netease.nimlib.b.b.h.e());
                com.netease.nimlib.b.b.g.b crossResponseHandler = new com.netease.nimlib.b.b.g.b();
                a(com.netease.nimlib.b.d.g.d.class, crossResponseHandler);
                a(com.netease.nimlib.b.d.h.d.class, crossResponseHandler);
                a(com.netease.nimlib.b.d.c.a_2.class, new com.netease.nimlib.b.b.c.a_2());
                a(com.netease.nimlib.b.d.c.e.class, new com.netease.nimlib.b.b.c.e());
                a(com.netease.nimlib.b.d.c.d.class, new com.netease.nimlib.b.b.c.d());
                a(com.netease.nimlib.b.d.c.b.class, new com.netease.nimlib.b.b.c.b());
                // Four response classes share this instance. The batch group below also shares one
                // instance across four classes, and the broad group shares one across eight.
                com.netease.nimlib.b.b.b.b quadResponseHandler = new com.netease.nimlib.b.b.b.b();
                a(com.netease.nimlib.b.d.b.b.class, quadResponseHandler);
                a(com.netease.nimlib.b.d.b.c.class, quadResponseHandler);
                a(com.netease.nimlib.b.d.b.d.class, quadResponseHandler);
                a(com.netease.nimlib.b.d.b.e.class, quadResponseHandler);
                a(com.netease.nimlib.b.d.b.a_2.class, new com.netease.nimlib.b.b.b.a_2());
                com.netease.nimlib.b.b.i.c batchResponseHandler = new com.netease.nimlib.b.b.i.c();
                a(com.netease.nimlib.b.d.i.k.class, batchResponseHandler);
                a(com.netease.nimlib.b.d.i.b.class, batchResponseHandler);
                a(com.netease.nimlib.b.d.i.j.class, batchResponseHandler);
                a(com.netease.nimlib.b.d.i.i.class, batchResponseHandler);
                com.netease.nimlib.b.b.i.b broadResponseHandler = new com.netease.nimlib.b.b.i.b();
                a(com.netease.nimlib.b.d.i.c.class, broadResponseHandler);
                a(com.netease.nimlib.b.d.i.d.class, broadResponseHandler);
                a(com.netease.nimlib.b.d.i.e.class, broadResponseHandler);
                a(com.netease.nimlib.b.d.i.f.class, broadResponseHandler);
                a(com.netease.nimlib.b.d.i.h.class, broadResponseHandler);
                a(com.netease.nimlib.b.d.i.g.class, broadResponseHandler);
                a(com.netease.nimlib.b.d.e.c.class, broadResponseHandler);
                a(com.netease.nimlib.b.d.e.b.class, broadResponseHandler);
                a(com.netease.nimlib.m.a.c.e.class, null);
                a(com.netease.nimlib.b.d.d.a_2.class, null);
                a(com.netease.nimlib.b.d.e.d.class, new com.netease.nimlib.b.b.e.a_2());
                a(com.netease.nimlib.b.d.c.c.class, new com.netease.nimlib.b.b.c.c());
                a(com.netease.nimlib.b.d.i.a_2.class, new com.netease.nimlib.b.b.i.a_2());
                // Runs after every fixed pair, so an entry whose key repeats one of the classes
                // above is passed to a after it; whether the later call replaces the earlier one
                // depends on a. An empty map adds nothing. Keys are cast to Class and values to
                // com.netease.nimlib.b.b.a_2 through a raw Map.Entry, so an entry of another type
                // fails with ClassCastException inside the Runnable.
                for (Map.Entry entry : com.netease.nimlib.l.b.a().b().entrySet()) {
                    a((Class) entry.getKey(), (com.netease.nimlib.b.b.a_2) entry.getValue());
                }
                // Reached only after every pair above, the extra map entries included, has been
                // passed to a without an exception escaping.
                com.netease.nimlib.i.a_2.x("ResponseFactoryUI register handlers done");
            }
        });
    }

    public static final class a_2 {
        /**
         * The JVM creates this instance when a_2 is first initialized, which happens on the first
         * read of a_2.a and not when g_2 itself is loaded.
         */
        static g_2 a = new g_2();
    }
}
