/*
 * Exercises KoreanAnalysisManager against its bundled dictionary. doAnalysis puts known words
 * under key "0" and unknown ones under "1". wordAnalysis reduces single words. Separate instances
 * on two threads must give stable results, and reRoadDictionary must pick up lines appended to the
 * dictionary file.
 */
package risk.analysis;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class KoreanAnalysisManagerTest {
	final KoreanAnalysisManager kam = new KoreanAnalysisManager();

	static List<String> words(ArrayList<ResultWord> list) {
		return list.stream().map(ResultWord::getWord).collect(Collectors.toList());
	}

	@Test
	void separatesDictionaryWordsFromUnknownOnes() throws Exception {
		// 주가 is found inside 주가가; org_word keeps the particle form, and only the first known word
		// has top-text Y.
		HashMap<String, ArrayList<ResultWord>> result = kam.doAnalysis("개놈 주가가  급등 sd카드", true);
		ArrayList<ResultWord> known = result.get("0");
		assertEquals(List.of("주가", "급등"), words(known));
		ResultWord stock = known.get(0);
		assertEquals(11, stock.getWord_seq());
		assertEquals('N', stock.getPos());
		assertEquals(1, stock.getPosition());
		assertEquals(100, stock.getScore());
		assertEquals("주가가", stock.getOrg_word());
		assertEquals("Y", stock.getToptext());
		assertEquals("N", known.get(1).getToptext());
		// 개놈 is a break word: neither recorded nor reported unknown
		assertEquals(List.of("sd", "카드"), words(result.get("1")));
	}

	@Test
	void repeatedWordsAreKeptOnlyWhenAsked() throws Exception {
		// With the flag true repeated known words stay in "0", but "sd sd" still gives one unknown
		// entry, so unknown words are kept once whatever the flag.
		assertEquals(List.of("주가", "주가"), words(kam.doAnalysis("주가 주가가 sd sd", true).get("0")));
		assertEquals(List.of("주가"), words(kam.doAnalysis("주가 주가가", false).get("0")));
		assertEquals(List.of("sd"), words(kam.doAnalysis("주가 주가가 sd sd", true).get("1")));
	}

	@Test
	void wordAnalysisGivesVerbsWithDaAndCutsParticlesOfUnknownWords() throws Exception {
		List<String> words = kam.wordAnalysis("먹고").stream().map(AnalysisWordVo::getWord).collect(Collectors.toList());
		assertEquals(List.of("먹다"), words);
		words = kam.wordAnalysis("뉴욕은").stream().map(AnalysisWordVo::getWord).collect(Collectors.toList());
		assertEquals(List.of("뉴욕"), words);
		// 뉴욕 is not in the dictionary (see reloadedDictionaryKnowsNewWords), so with no particle
		// to cut off nothing is returned.
		assertTrue(kam.wordAnalysis("뉴욕").isEmpty());
	}

	@Test
	void callsOnTwoThreadsKeepTheirOwnWords() throws Exception {
		ExecutorService pool = Executors.newFixedThreadPool(2);
		try {
			List<Future<Boolean>> runs = new ArrayList<Future<Boolean>>();
			for (String text : new String[] {"주가 급등 주가 급등 sd", "밥 먹고 가자 카드"}) {
				// The expected words come from the shared instance on the test thread. Each worker
				// then builds its own manager and repeats the analysis 300 times, returning false
				// at the first mismatch.
				List<String> expected = words(kam.doAnalysis(text, true).get("0"));
				runs.add(pool.submit(() -> {
					KoreanAnalysisManager own = new KoreanAnalysisManager();
					for (int i = 0; i < 300; i++) if (!expected.equals(words(own.doAnalysis(text, true).get("0")))) return false;
					return true;
				}));
			}
			// Future.get rethrows an exception from a worker, so a crash fails the test just as a
			// wrong result does.
			for (Future<Boolean> run : runs) assertTrue(run.get());
		} finally {
			pool.shutdown();
		}
	}

	@Test
	void reloadedDictionaryKnowsNewWords() throws Exception {
		// The dictionary must be a plain file on the class path, because it is opened through
		// toURI and rewritten in place.
		File dic = new File(getClass().getClassLoader().getResource("org/apache/lucene/analysis/ko/dictionary.txt").toURI());
		byte[] original = Files.readAllBytes(dic.toPath());
		try {
			assertTrue(words(kam.doAnalysis("뉴욕", true).get("0")).isEmpty());
			// Appends an entry in the file's own line format. The finally block restores the
			// original bytes and reloads, so later tests see the unchanged dictionary even when an
			// assertion fails.
			Files.write(dic.toPath(), (new String(original, StandardCharsets.UTF_8) + "9999,뉴욕,N\n").getBytes(StandardCharsets.UTF_8));
			kam.reRoadDictionary();
			assertEquals(List.of("뉴욕"), words(kam.doAnalysis("뉴욕", true).get("0")));
		} finally {
			Files.write(dic.toPath(), original);
			kam.reRoadDictionary();
		}
	}
}
