package app.spans;

import markup.Parser;

import styling.Theme;

import processing.Processor;

import app.model.base.SealedBase;

import styling.SpanFactory;

import app.beacons.ActionHandler;

/**
 * A plain holder. Every field starts null, and nothing here checks that any is set.
 */
public class RenderConfig {
    public Parser parser;
    public Renderer renderer;
    public Processor processor;
    public SealedBase.SealedBaseImpl listener;
    public SpanFactory spanFactory;
    public Theme theme;
    public ActionHandler fontProvider;
}
