/*
 * Counts running tasks through tag-labelled increments and decrements. After each change it posts
 * an ItemCount with the new total through EnforcerProvider's shared instance, and areAnyRunning
 * reports whether the count is above zero.
 */
package com.telneto.bread.network.utils;

import com.telneto.bread.common.utils.EnforcerProvider;

import logging.Logger2;

import javax.inject.Inject;

import app.events2.ItemCount;

public class RunningTaskCounter {

    public enum Operation {
        INCREMENT,
        DECREMENT
    }
    private final int DEFAULT_VALUE = 0;

    @Inject
    public RunningTaskCounter() {
        Logger2.LOGGER.info("RunningTaskCounter");
    }

    private int mTaskCount;

    public int getCount() {
        return mTaskCount;
    }

    private void modifyCount(String tag, Operation op) {
        // A null or blank tag, or a null op, changes nothing and posts no event; for example,
        // increment("  ") leaves a count of 2 at 2.
        if ((tag == null) || tag.trim().isEmpty() || (op == null)) {
            return;
        }

        switch (op) {
            case INCREMENT:
                setTaskCount(getCount() + 1);
                break;
            case DECREMENT:
                setTaskCount(getCount() - 1);
                break;
        }

        EnforcerProvider.getInstance().post(new ItemCount(mTaskCount));
    }

    private void setTaskCount(int taskCount) {
        mTaskCount = taskCount;
    }

    public boolean areAnyRunning() {
        return getCount() > DEFAULT_VALUE;
    }

    /**
     * The decrement is skipped at zero, so decrements cannot push the count below zero. At 1,
     * decrement("a") gives 0 and posts ItemCount(0); at 0, nothing happens.
     */
    public void decrement(final String tag) {
        if (getCount() > DEFAULT_VALUE) {
            Logger2.LOGGER.debug("decrement: %s", tag);
            modifyCount(tag, Operation.DECREMENT);
        }
    }

    public void increment(final String tag) {
        Logger2.LOGGER.debug("increment: %s", tag);
        modifyCount(tag, Operation.INCREMENT);
    }
}
