/*
 * Supplies RecipeStripper objects: create returns the single factory held in InstanceHolder, and
 * get builds a new, field-less RecipeStripper on each call through newInstance.
 */
package com.telneto.bread.network.utils;

import inject.Provider2;

public final class RecipeStripper_Factory implements Provider2<RecipeStripper> {

    @Override
    public RecipeStripper get() {
        return newInstance();
    }

    public static RecipeStripper_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static RecipeStripper newInstance() {
        return new RecipeStripper();
    }

    public static final class InstanceHolder {
        static final RecipeStripper_Factory INSTANCE = new RecipeStripper_Factory();

        private InstanceHolder() {
        }
    }
}
