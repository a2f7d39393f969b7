/*
 * Orders by seq ascending; entries with equal seq values count as duplicates in a TreeSet.
 */
package risk.analysis;

import java.util.Comparator;

class WordSeqComparator implements Comparator<WordInDoc>
{
    @Override
    public int compare(WordInDoc o1, WordInDoc o2) 
    {
    	return o1.getSeq() < o2.getSeq() ? -1 : o1.getSeq() == o2.getSeq() ? 0 : 1 ;
    }
}
