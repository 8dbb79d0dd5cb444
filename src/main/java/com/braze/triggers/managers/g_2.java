package com.braze.triggers.managers;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class g_2 implements Function0 {
    public static final g_2 a = new g_2();

    public static String a() {
        return com.braze.jetpackcompose.contentcards.g_2.t("Unsupported type for map deserialization: ", Reflection.getOrCreateKotlinClass(Long.class).getSimpleName());
    }

    @Override
    public final Object invoke() {
        return a();
    }
}
