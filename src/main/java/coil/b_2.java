/*
 * Holds five lists, stored in fields a through e, that the constructor receives as interceptors,
 * mappers, keyers, fetcher factories and decoder factories. The nested a_2 builder collects
 * entries in lists, starting either empty or copied from an existing b_2, and c() turns its
 * current lists into a new b_2.
 */
package coil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.orderui.ComposeUtils;

import mapping.Mapper;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;

public final class b_2 {

    public final List a;
    public final List b;
    public final List c;
    public final List d;
    public final List e;

    /**
     * Builder whose five lists stay mutable until c() passes each one through
     * ComposeUtils.toImmutableList into a new b_2.
     */
    public static final class a_2 {

        public final List a;
        public final List b;
        public final List c;
        public final List d;
        public final List e;

        public a_2() {
            this.a = new ArrayList<>();
            this.b = new ArrayList<>();
            this.c = new ArrayList<>();
            this.d = new ArrayList<>();
            this.e = new ArrayList<>();
        }

        /**
         * toMutableList makes new lists, so adding to this builder leaves the source b_2's lists
         * unchanged.
         */
        public a_2(final b_2 components) {
            this.a = CollectionsKt.toMutableList((Collection) components.a);
            this.b = CollectionsKt.toMutableList((Collection) components.b);
            this.c = CollectionsKt.toMutableList((Collection) components.c);
            this.d = CollectionsKt.toMutableList((Collection) components.d);
            this.e = CollectionsKt.toMutableList((Collection) components.e);
        }

        /**
         * Stores the factory paired with its Class as a Kotlin Pair in d. Duplicates are kept,
         * because d is a plain list.
         */
        public final void a(final coil.fetch.k_2 fetcherFactory, final Class clazz) {
            ((Collection) this.d).add(TuplesKt.to(fetcherFactory, clazz));
        }

        /**
         * Pairs the mapper with its Class the same way a() does, but adds to b. No builder method
         * here adds to a, c or e.
         */
        public final void b(final Mapper mapper, final Class clazz) {
            ((Collection) this.b).add(TuplesKt.to(mapper, clazz));
        }

        public final b_2 c() {
            return new b_2(
                    ComposeUtils.toImmutableList(this.a),
                    ComposeUtils.toImmutableList(this.b),
                    ComposeUtils.toImmutableList(this.c),
                    ComposeUtils.toImmutableList(this.d),
                    ComposeUtils.toImmutableList(this.e)
            );
        }
    }

    public b_2(final List interceptors, final List mappers, final List keyers, final List fetcherFactories, final List decoderFactories) {
        this.a = interceptors;
        this.b = mappers;
        this.c = keyers;
        this.d = fetcherFactories;
        this.e = decoderFactories;
    }

    /**
     * Every list is empty; k_2.a() uses this as the fallback when no registry was set.
     */
    public b_2() {
        this(
                CollectionsKt.emptyList(),
                CollectionsKt.emptyList(),
                CollectionsKt.emptyList(),
                CollectionsKt.emptyList(),
                CollectionsKt.emptyList()
        );
    }
}
