package sorting;

/**
 * Exposes an integer weight that callers can order instances by.
 */
public interface SortWeighted
{
    int getSortWeight();
}
