/*
 * Orders by start offset; entries with equal starts compare as equal, so a TreeSet keeps only the
 * first.
 */
package risk.analysis;

import java.util.Comparator;

class WordPostionComparator implements Comparator<WordInDoc>
{
    @Override
    public int compare(WordInDoc o1, WordInDoc o2) 
    {
    	return o1.getStart() < o2.getStart() ? -1 : o1.getStart() == o2.getStart() ? 0 : 1 ;
    }
}
