/*
 * Runs every case against both PatternParser and PatternParserV2, so the two must agree. A header
 * [type,direction,range] sets the group's fields, and each word carries its search type in
 * brackets. ana_word joins all the words with spaces, nested groups included, while a nested group
 * stays a single wordList entry with its own header.
 */
package rsn.analysis.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.List;
import java.util.function.BiFunction;

import org.junit.jupiter.api.Test;

import rsn.analysis.vo.SearchPatternVo;

class PatternParserTest {
	static final List<BiFunction<String, String, SearchPatternVo>> PARSERS = Arrays.asList(
			PatternParser::patternParser, PatternParserV2::patternParser);

	@Test
	void flatPatternGivesHeaderAndWords() {
		for (BiFunction<String, String, SearchPatternVo> parser : PARSERS) {
			SearchPatternVo f = parser.apply("[N,A,3]([D]주가,[M]급등)", "N");
			assertEquals("N", f.getPattern_type());
			assertEquals("A", f.getSearch_direction());
			assertEquals(3, f.getSearch_range());
			// The first search type comes from the first word, here [D]; in the nested case below
			// it is [M].
			assertEquals("D", f.getFirst_search_type());
			assertEquals("주가 급등", f.getAna_word());
			assertEquals("M", f.getWordList().get(1).getSearch_type());
			assertEquals("급등", f.getWordList().get(1).getAna_word());
		}
	}

	@Test
	void nestedPatternKeepsGroupsWithTheirOwnHeader() {
		for (BiFunction<String, String, SearchPatternVo> parser : PARSERS) {
			SearchPatternVo f = parser.apply("[N,F,6]([M]가,[N,R,2]([D]나,[D]다))", "N");
			assertEquals("M", f.getFirst_search_type());
			assertEquals("가 나 다", f.getAna_word());
			// Two entries, 가 and the group: the group's words 나 and 다 sit inside it rather than in
			// the outer list.
			assertEquals(2, f.getWordList().size());
			SearchPatternVo group = f.getWordList().get(1);
			assertEquals("R", group.getSearch_direction());
			assertEquals(2, group.getSearch_range());
			assertEquals("다", group.getWordList().get(1).getAna_word());
		}
	}

	@Test
	void fixedPhraseAndDictionaryWordTypes() {
		for (BiFunction<String, String, SearchPatternVo> parser : PARSERS) {
			SearchPatternVo goyu = parser.apply("[G](코로나19)", "G");
			assertEquals("코로나19", goyu.getAna_word());
			assertEquals("G", goyu.getFirst_search_type());
			SearchPatternVo dic = parser.apply("[D](출시)", "D");
			// A [D] pattern has no header, and its direction and range come back as F and 0.
			assertEquals("F", dic.getSearch_direction());
			assertEquals(0, dic.getSearch_range());
			assertEquals("출시", dic.getWordList().get(0).getAna_word());
			// Empty pattern text gives null rather than an empty form.
			assertNull(parser.apply("", "N"));
		}
	}
}
