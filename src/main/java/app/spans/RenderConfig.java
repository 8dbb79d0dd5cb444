/*
 * Groups the parser, renderer, processor, theme, image, highlighting, link and destination
 * collaborators as public mutable fields. Nothing assigns them here, so each field stays null
 * until it is set.
 */
package app.spans;

import markup.Parser;

import styling.Theme;

import processing.Processor;

import app.model.base.SealedBase;

import styling.SpanFactory;

import parser.ParserFactoryImpl;

import images.DrawableLoader;
import images.SizeResolver;
import highlight.Highlighter;
import spans.LinkHandler;
import destination.DestinationProcessor;

public class RenderConfig {
    public Parser parser;
    public Renderer renderer;
    public Processor processor;
    public SealedBase.SealedBaseImpl listener;
    public SpanFactory spanFactory;
    public Theme theme;
    public ParserFactoryImpl fontProvider;
    public DrawableLoader drawableLoader;
    public Highlighter highlighter;
    public LinkHandler linkHandler;
    public DestinationProcessor destinationProcessor;
    public SizeResolver sizeResolver;
}
