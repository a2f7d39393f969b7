package risk.analysis;

import java.util.Comparator;

/**
 * Orders integers ascending; equal values compare as 0.
 */
class IntComparator implements Comparator<Integer>
{
    @Override
    public int compare(Integer o1, Integer o2) 
    {
    	// Unboxes both values, so a null element throws NullPointerException.
    	return o1.compareTo(o2);
    }
}
