package listeners

/** The screen a drawer hands its picks back to; the drawer keeps it and its click handlers cast it back. */
interface DialogListener
