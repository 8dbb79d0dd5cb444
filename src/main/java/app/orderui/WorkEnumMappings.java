/*
 * Builds four lookup tables, one each for WorkInfo.State, BackoffPolicy, NetworkType and
 * OutOfQuotaPolicy, that turn a constant's ordinal into a small 1-based number. Every table is
 * filled once in the static initializer and assigned to its final field when done.
 */
package app.orderui;

import androidx.work.BackoffPolicy;
import androidx.work.NetworkType;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkInfo;

public abstract class WorkEnumMappings {

    /**
     * Indexed by ordinal, not by the 1-based number:
     * $EnumSwitchMapping$0[WorkInfo.State.RUNNING.ordinal()] holds 2 wherever RUNNING sits in the
     * enum.
     */
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;
    public static final int[] $EnumSwitchMapping$3;

    static {
        // Sized from values().length so every ordinal of the linked enum is a valid index; slots
        // for constants not named below stay 0, which matches none of the 1-based numbers.
        int[] stateMapping = new int[WorkInfo.State.values().length];
        // Each assignment has its own try so that a constant absent from the enum at run time,
        // which throws NoSuchFieldError, leaves only its own slot at 0 while the remaining
        // constants still get mapped.
        try {
            stateMapping[WorkInfo.State.ENQUEUED.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            stateMapping[WorkInfo.State.RUNNING.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            stateMapping[WorkInfo.State.SUCCEEDED.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            stateMapping[WorkInfo.State.FAILED.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            stateMapping[WorkInfo.State.BLOCKED.ordinal()] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            stateMapping[WorkInfo.State.CANCELLED.ordinal()] = 6;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        $EnumSwitchMapping$0 = stateMapping;
        // Same pattern for BackoffPolicy: EXPONENTIAL maps to 1 and LINEAR to 2.
        int[] backoffMapping = new int[BackoffPolicy.values().length];
        try {
            backoffMapping[BackoffPolicy.EXPONENTIAL.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            backoffMapping[BackoffPolicy.LINEAR.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        $EnumSwitchMapping$1 = backoffMapping;
        int[] networkMapping = new int[NetworkType.values().length];
        try {
            networkMapping[NetworkType.NOT_REQUIRED.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            networkMapping[NetworkType.CONNECTED.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            networkMapping[NetworkType.UNMETERED.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            networkMapping[NetworkType.NOT_ROAMING.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            networkMapping[NetworkType.METERED.ordinal()] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        $EnumSwitchMapping$2 = networkMapping;
        int[] quotaMapping = new int[OutOfQuotaPolicy.values().length];
        try {
            quotaMapping[OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            quotaMapping[OutOfQuotaPolicy.DROP_WORK_REQUEST.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        $EnumSwitchMapping$3 = quotaMapping;
    }
}
