package app.spans;

/** What every set of render parameters is. */
public abstract class RenderParamsBase {
}
