/*
 * Checks the sorting helpers of ComparatorUtil. Integer lists come back ascending with repeats
 * removed, and word lists come back ordered by text, by sequence or by start offset, with the
 * position and top-text values the assertions expect.
 */
package risk.analysis;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class ComparatorUtilTest {
	final ComparatorUtil cu = new ComparatorUtil();

	/**
	 * The end offset is start plus the text length, and type, language and pos are fixed, so only
	 * text, seq and start vary between words.
	 */
	static WordInDoc word(String text, int seq, int start) {
		WordInDoc wid = new WordInDoc(text, start, start + text.length(), '2', "ko", 'N');
		wid.setSeq(seq);
		return wid;
	}

	static List<String> words(ArrayList<WordInDoc> list) {
		return list.stream().map(WordInDoc::getWord).collect(Collectors.toList());
	}

	@Test
	void sortsIntegersAscendingWithoutRepeats() {
		assertEquals(List.of(39101, 39102, 39103), cu.intComparator(new ArrayList<Integer>(Arrays.asList(39103, 39101, 39102, 39101))));
	}

	@Test
	void sortsWordsByTextSeqAndStartDroppingTies() {
		// "b" and "a" share start 5. wordComparator and wordPostionComparator each return two of
		// the three words, while wordSeqComparator keeps all three in seq order 1, 2, 3.
		ArrayList<WordInDoc> list = new ArrayList<WordInDoc>(Arrays.asList(word("b", 2, 5), word("A", 1, 0), word("a", 3, 5)));
		assertEquals(List.of("A", "b"), words(cu.wordComparator(list)));
		assertEquals(List.of("A", "b", "a"), words(cu.wordSeqComparator(list)));
		ArrayList<WordInDoc> byStart = cu.wordPostionComparator(list, 4, "Y");
		assertEquals(List.of("A", "b"), words(byStart));
		assertEquals(4, byStart.get(1).getPosition());
		// The flag is read from an element of the input list, so the call is expected to set it on
		// the passed objects themselves.
		assertEquals("Y", list.get(2).getTop_text());
	}
}
