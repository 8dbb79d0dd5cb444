package app.spans;

/** What runs between the blocks of a rendered document; the plain handler adds nothing. */
public class BlockHandler {
}
