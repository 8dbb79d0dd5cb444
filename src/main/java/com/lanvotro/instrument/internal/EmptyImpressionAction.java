package com.lanvotro.instrument.internal;

/**
 * The action for the result is no impression.
 */
public final class EmptyImpressionAction implements RuleOutcome{}
