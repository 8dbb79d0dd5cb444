/*
 * Draws the particle burst on order confirmation as a composable. It creates 200 particles with
 * random angle, distance, duration and size around a constant center, plus one start and one end
 * animation value per particle. All three lists are written back to the composer and reused when a
 * later pass reads them back. Index i in each list belongs to the same particle, because all three
 * are built from one pass over the particle list.
 */
package com.telneto.bread.com.telneto.bread.views.orderconfirmation.composables;

import androidx.compose.foundation.d0_2;
import androidx.compose.foundation.j0_2;
import androidx.compose.foundation.layout.m2_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b3_2;
import androidx.compose.runtime.k0_2;
import androidx.compose.runtime.o_2;
import androidx.compose.ui.Modifier;

import androidx.compose.ui.geometry.Offset;
import geometry.PackedOffsetCompanion;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.random.Random;

public abstract class ParticleAnimation {
    public static final void Particles(Modifier modifier, Composer composer, int changed) {
        Composer restartComposer = composer.t(-831485510);
        // Work runs unless the masked changed flags equal 2 and w() also holds; in that case the
        // else branch calls D() and nothing is rebuilt.
        if ((changed & 11) != 2 || !restartComposer.w()) {
            // Packs the 200x200 center offset into one long
            long center = (long) Float.floatToRawIntBits(200.0f) << 32 | Float.floatToRawIntBits(200.0f) & 0xffffffffL;
            PackedOffsetCompanion offsetCompanion = Offset.companion;
            restartComposer.W(-650638709);
            Object particlesValue = restartComposer.g();
            Composer.a.getClass();
            // The particle list is built only when the slot read returns o_2.b; a pass that reads
            // back the stored list keeps the same random values.
            if (particlesValue == o_2.b) {
                ArrayList particles = new ArrayList(200);
                particlesValue = particles;
                for (int index = 0; index < 200; index++) {
                    Random.Default random = Random.Default;
                    // The ranges are: angle nextFloat() times 2π in [0, 2π), distance 250 to 650,
                    // duration 800 to 1799, width 5 to 15 and height 40 to 90, all from the shared
                    // Random.Default.
                    particles.add(new Particle(random.nextFloat() * 6.2831855f, (random.nextFloat() * 400.0f) + 250.0f, random.nextInt(800, 1800), (random.nextFloat() * 10.0f) + 5.0f, (random.nextFloat() * 50.0f) + 40.0f, center));
                }
                restartComposer.O(particlesValue);
            }
            List list = (List) particlesValue;
            Object startValues = com.braze.jetpackcompose.contentcards.g_2.o(restartComposer, -650635974);
            if (startValues == o_2.b) {
                Iterable iterable = (Iterable) list;
                // Sized and filled from the particle list, so it has one entry per particle, each
                // starting at 0f.
                ArrayList startAnimations = new ArrayList(CollectionsKt.h(iterable));
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    it.next();
                    startAnimations.add(androidx.compose.animation.core.f_2.a(0.0f));
                }
                restartComposer.O(startAnimations);
                startValues = startAnimations;
            }
            List list2 = (List) startValues;
            Object endValues = com.braze.jetpackcompose.contentcards.g_2.o(restartComposer, -650633638);
            if (endValues == o_2.b) {
                Iterable iterable2 = (Iterable) list;
                // End values match the start list one to one, each set at 1f.
                ArrayList endAnimations = new ArrayList(CollectionsKt.h(iterable2));
                Iterator it2 = iterable2.iterator();
                while (it2.hasNext()) {
                    it2.next();
                    endAnimations.add(androidx.compose.animation.core.f_2.a(1.0f));
                }
                restartComposer.O(endAnimations);
                endValues = endAnimations;
            }
            List list3 = (List) endValues;
            restartComposer.N();
            // The effect receives the start, end and particle lists, with Unit.INSTANCE as a key
            // that never changes between passes.
            k0_2.d(restartComposer, Unit.INSTANCE, new ParticleAnimationEffect(list2, list3, list, null));
            // Drawing gets the same three lists and the packed center, so it must read them by
            // matching index.
            d0_2.b(m2_2.c(modifier, 1.0f), new j0_2(list, list2, list3, center), restartComposer, 0);
        } else {
            restartComposer.D();
        }
        // When z() returns a scope, its d field is set to an OrderConfirmationLambda of kind 0,
        // which calls Particles again with the same modifier but a constant ChangedFlags value.
        b3_2 restartScope = restartComposer.z();
        if (restartScope != null) {
            restartScope.d = new OrderConfirmationLambda(modifier, changed, 0);
        }
    }
}
