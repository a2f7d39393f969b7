/*
 * Stand-in for the morphological analyzer of the Korean analyzer add-on; no package registry
 * serves it. An analysis is a dictionary word followed by nothing or by an ending this stand-in
 * knows: a particle after a noun, a verb ending after a verb stem (score 100). Without one, the
 * whole input comes back as an unknown noun (score 30).
 */
package org.apache.lucene.analysis.ko.morph;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.lucene.analysis.ko.utils.DictionaryUtil;

public class MorphAnalyzer {
	private static final Set<String> PARTICLES = new HashSet<String>(Arrays.asList(
			"은", "는", "이", "가", "의", "를", "을", "에", "와", "과", "도", "로", "으로", "에서", "에게",
			"하고", "이면", "이나", "인거", "만", "까지", "부터", "처럼", "보다", "이다", "입니다"));
	private static final Set<String> VERB_ENDINGS = new HashSet<String>(Arrays.asList(
			"다", "고", "자", "지", "며", "면", "서", "어", "아", "요", "는", "은", "을", "게", "기",
			"었다", "았다", "는다", "지않다", "지만", "니까"));

	private boolean divisibleOne;

	public void setDivisibleOne(boolean divisibleOne) {
		this.divisibleOne = divisibleOne;
	}

	public List<AnalysisOutput> analyze(String input) throws MorphException {
		List<AnalysisOutput> outputs = new ArrayList<AnalysisOutput>();
		for (int len = input.length(); len > 0; len--) {
			String stem = input.substring(0, len);
			String ending = input.substring(len);
			WordEntry we = DictionaryUtil.getWord(stem);
			if (we == null) continue;
			boolean noun = we.getPos() == 'N';
			if (ending.length() == 0 || (noun ? PARTICLES : VERB_ENDINGS).contains(ending)) {
				List<String> nouns = noun ? Collections.singletonList(stem) : Collections.<String>emptyList();
				outputs.add(new AnalysisOutput(stem, ending, we.getPos(), 100, nouns));
			}
		}
		if (outputs.isEmpty()) outputs.add(new AnalysisOutput(input, "", 'N', 30, Collections.<String>emptyList()));
		return outputs;
	}
}
