/*
 * Checks AnalysisLanguage on texts in several languages. analysis gives one entry per analysed
 * word, holding its original form, analysed form and word position. analysisV2 keeps one entry per
 * space-separated word, with that word's analysed words inside it. wordPosTagging returns tagged
 * words only for KOR.
 */
package rsn.analysis.main;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import rsn.analysis.vo.AnaTextVo;
import rsn.analysis.vo.OrgTextSplitVo;

class AnalysisLanguageTest {
	final AnalysisLanguage al = new AnalysisLanguage();

	static List<String> words(ArrayList<AnaTextVo> list) {
		return list.stream().map(x -> x.getOrg_word() + ":" + x.getAna_word() + ":" + x.getPosition()).collect(Collectors.toList());
	}

	@Test
	void analysesEachLanguage() throws Exception {
		assertEquals(List.of("밥:밥:0", "먹고:먹:1", "가자:가:2"), words(al.analysis("KOR", "밥 먹고 가자")));
		// The language code is accepted in lower case, and the original words come back
		// lower-cased.
		assertEquals(List.of("the:the:0", "dogs:dog:1", "are:are:2", "running:run:3"), words(al.analysis("eng", "The dogs are running")));
		assertEquals(List.of("niñas:niñ:0", "cantando:cant:1"), words(al.analysis("SPA", "niñas cantando")));
		assertEquals(List.of("台灣:台灣:0", "很好:很好:1"), words(al.analysis("CHA", "台灣 很好")));
		// JPN is expected to yield no words at all.
		assertTrue(al.analysis("JPN", "日本語").isEmpty());
	}

	@Test
	void groupsAnalysedWordsUnderTheirSpaceSeparatedWord() throws Exception {
		ArrayList<OrgTextSplitVo> split = al.analysisV2("KOR", "주가가 sd카드 급등 하지");
		assertEquals(4, split.size());
		assertEquals("주가", split.get(0).getAnaWords().get(0).getAna_word());
		// sd카드 keeps its slot with no analysed words, so the indices still follow the space-split
		// words.
		assertTrue(split.get(1).getAnaWords().isEmpty());
		assertEquals("하", split.get(3).getAnaWords().get(0).getAna_word());
		// In analysisV2 the original word keeps its case.
		assertEquals("Dogs", al.analysisV2("ENG", "Dogs").get(0).getAnaWords().get(0).getOrg_word());
	}

	@Test
	void tagsKoreanWordsWithTheirPartOfSpeech() throws Exception {
		List<String> tagged = al.wordPosTagging("밥 먹고", "KOR").stream().map(x -> x.getWord_nm() + "/" + x.getCodes()).collect(Collectors.toList());
		assertEquals(List.of("밥(N)/4:1:1:N", "먹다(V)/4:1:1:N"), tagged);
		assertTrue(al.wordPosTagging("밥 먹고", "ENG").isEmpty());
	}
}
