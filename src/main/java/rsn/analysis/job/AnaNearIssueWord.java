package rsn.analysis.job;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rsn.analysis.dao.AnaNearIssueWordDao;
import rsn.analysis.util.SearchText;
import rsn.analysis.vo.near.CategoryVo;
import rsn.analysis.vo.near.NearIssueWordVo;

public class AnaNearIssueWord {
	private TopicRlationWord trw;
	private AnaNearIssueWordDao dao;
	private List<CategoryVo> categoryList;
	
	List<NearIssueWordVo> brandKeywordList;
	List<NearIssueWordVo> nearExcludeWordList;
	Comparator<Integer> intComparator;
	private Pattern p;
	private int systemKey;
	
	public AnaNearIssueWord(int systemKey) throws Exception {
		this.systemKey = systemKey;
		
		trw = new TopicRlationWord();
		dao = new AnaNearIssueWordDao();
		
		NearIssueWordVo param = new NearIssueWordVo();
		param.setSystemkey(systemKey);
		
		List<CategoryVo> categoryList = dao.getCategoryList(systemKey);
		
		this.categoryList = categoryList;
		
		// Keys are "type_code", e.g. type 3 and code 12 give "3_12"; when two categories share a
		// key the first one is kept, so later issue words attach only to that first instance.
		Map<String, CategoryVo> typeCodeCategoryMap = categoryList.stream().collect(Collectors.toMap(
				(x) -> x.getIc_type() + "_" + x.getIc_code()
				, Function.identity()
				, (x1, x2)-> x1));
		
		for(CategoryVo category : categoryList) {
			param.setIc_type(category.getIc_type());
			param.setIc_code(category.getIc_code());
			
			param.setIk_type(1);
			List<NearIssueWordVo> categoryWordList = dao.getIssueWord(param);
			category.setCategoryWordList(categoryWordList);
			
			param.setIk_type(5);
			List<NearIssueWordVo> categoryExcludeWordList = dao.getIssueWord(param);
			
			for(NearIssueWordVo word : categoryWordList) {
				List<NearIssueWordVo> tempExcludeWordList = new ArrayList<NearIssueWordVo>();
				word.setCategoryExcludeWordList(tempExcludeWordList);
				for(NearIssueWordVo excludeWord : categoryExcludeWordList) {
					// Exclude words are tied to their parent by seq, so a category exclude word is
					// attached only to the category word whose ikc_seq equals its ikc_p_seq.
					if(excludeWord.getIkc_p_seq() == word.getIkc_seq()) {
						tempExcludeWordList.add(excludeWord);
					}
				}
			}
			category.setIssueWordList(new ArrayList<NearIssueWordVo>());
		}
		
		//이슈 단어 가져오기
		param = new NearIssueWordVo();
		param.setSystemkey(systemKey);
		param.setIk_type(2);
		List<NearIssueWordVo> issueWordList = dao.getIssueWord(param);
		
		// 이슈 단어의 제외 단어 가져오기
		param.setIk_type(3);
		List<NearIssueWordVo> issueWordExcludeList = dao.getIssueWord(param);
		
		//카테고리에 이슈 단어 매핑
		for(NearIssueWordVo issueWord : issueWordList) {
			List<NearIssueWordVo> excludeKeywordList = new ArrayList<NearIssueWordVo>();
			issueWord.setExcludeKeywordList(excludeKeywordList);
			for(NearIssueWordVo issueWordExclude : issueWordExcludeList) {
				if(issueWordExclude.getIkc_p_seq() == issueWord.getIkc_seq()){
					excludeKeywordList.add(issueWordExclude);
				}
			}
			// Every issue word must belong to a loaded category: a type/code pair with no matching
			// category gives null here and the constructor fails with a NullPointerException.
			typeCodeCategoryMap.get(issueWord.getIc_type() + "_" + issueWord.getIc_code())
				.getIssueWordList().add(issueWord);
		}
		
		//near exclude word 가져오기
		param.setIk_type(4);
		List<NearIssueWordVo> nearExcludeWordList = dao.getIssueWord(param);
		
		this.nearExcludeWordList = nearExcludeWordList;
		
		//브랜드 키워드 가져오기
		param.setIk_type(0);
		List<NearIssueWordVo> brandKeywordList = dao.getIssueWord(param);
		
		this.brandKeywordList = brandKeywordList;
		
		//비교 클래스
		intComparator = new Comparator<Integer>() {
			@Override
			public int compare(Integer o1, Integer o2) {
				if(o1 > o2) { 
					return 1;
				} else if(o1 < o2) {
					return -1;
				}
				return 0;
			}
		};
		// The regex matches any character outside Hangul syllables, the letters x, f and e,
		// digits, ASCII letters and whitespace, and also tabs and line breaks; findBackWord uses
		// it to cut words at punctuation.
		String match = "([^가-힣xfe0-9a-zA-Z\\s])|(\r|\n|\r\n|\n\r|\t)";
		Pattern p = Pattern.compile(match);
		this.p = p;
	}
	
	public String anaNearIssue(String text) throws Exception {
		try {
			// Lowercasing comes first, so stored words are only found if they are lowercase too;
			// every index reported later refers to this rebuilt text, not to the input.
			text = text.toLowerCase();
			//문장분리하고 문장 전처리
			text = Arrays.stream(text.split("\\n")).flatMap(
					(x) -> {
						x = x.replaceAll("\\s{2,}", " ");
						if(x.indexOf(".") > -1) {
							return Arrays.stream(x.split("\\."));
						} else {
							String[] arr = {x};
							return Arrays.stream(arr);
						}
					}
			)
			.map(x->x.trim())
			.filter(x->{
				if(x.length() > 0) {
					return true;
				}
				return false;
			})
			.collect(Collectors.joining("\r\n"));
			
			//카테고리 찾기.
			List<CategoryVo> findCategoryList = findCategory(text);
			
			//카테고리 필터
			List<CategoryVo> filterCategoryList = filterCategoryOption(findCategoryList);
			
			
			//아이템 분석
			List<NearIssueWordVo> totalFindItemWordList = new ArrayList<NearIssueWordVo>();
			List<CategoryVo> anaCategoryList = new ArrayList<CategoryVo>(); 
			for(CategoryVo category: filterCategoryList) {
				//이슈 단어를 통한 아이템 분석
				List<NearIssueWordVo> findIssueWordList = anaNearIssueWord(text, category);
				
				// A category with no issue-word hits is dropped from the result, and its product
				// code is never computed.
				if(findIssueWordList.size() == 0) continue;
				
				//아이템 단어 필터용으로 쓰일 total 리스트
				for(NearIssueWordVo findIssueWord : findIssueWordList) {
					totalFindItemWordList.addAll(findIssueWord.getFindItemKeywordList());
				}
				
				category.setFindIssueWordList(findIssueWordList);
				
				//상품 브랜드 코드 분석
				int productCode = 0;
				productCode = anaProductCode(text, category);
				category.setProduct_brand_code(productCode);
				
				anaCategoryList.add(category);
			}
			
			//같은 시작인덱스의 단어 중에 짧은 단어 필터
			wordLoop: for(NearIssueWordVo word : totalFindItemWordList) {
				for(NearIssueWordVo compareWord: totalFindItemWordList) {
					//시작인덱스가 같고 비교할 단어보다 길이가 작으면 true
					if(word.getStartIDX() == compareWord.getStartIDX()
							&& word.getAnaWord().length() < compareWord.getAnaWord().length()) {
						word.setFilteredWord(true);
						continue wordLoop;
					}
				}
			}
			
			return parseResultForm(anaCategoryList, text);
		} catch(Exception e) {
			e.printStackTrace();
			return exceptionResultForm(e);
		}
	}
	
	private List<CategoryVo> findCategory(String text) throws CloneNotSupportedException{
		List<CategoryVo> findCategoryList = new ArrayList<CategoryVo>();
		// A category is added once, as a clone, on the first category word that matches without
		// any exclude word matching. Later analysis writes its results onto the clone, so the
		// shared categoryList stays unchanged between calls.
		categoryLoop:for(CategoryVo category : categoryList) {
			for(NearIssueWordVo keyword : category.getCategoryWordList()) {
				boolean isFind = false;
				
				// When ikc_gu_yn is "N", the space-separated parts are matched as a proximity
				// search with a distance of 10. Any other value requires an exact substring match.
				if(keyword.getIkc_gu_yn().equals("N")) {
					isFind = SearchText.nearSearch(text, keyword.getIk_word().split(" "), 10);
				}else {
					isFind = text.indexOf(keyword.getIk_word())>-1;
				}
				
				if(!isFind) continue;
				
				//제외 단어가 하나라도 있으면 해당 카테고리 단어는 무시
				boolean isExclude = false;
				for(NearIssueWordVo excludeWord: keyword.getCategoryExcludeWordList()) {
					if(excludeWord.getIkc_gu_yn().equals("N")) {
						isExclude = SearchText.nearSearch(text, excludeWord.getIk_word().split(" "), 10);
					} else {
						isExclude = text.indexOf(excludeWord.getIk_word())>-1;
					}
					if(isExclude) {
						break;
					}
				}
				if(!isExclude) {
					CategoryVo cloneCategory = category.clone();
					findCategoryList.add(cloneCategory);
					continue categoryLoop;
				}
			}
		}
		return findCategoryList;
	}
	
	/**
	 * A found category is removed when its search parent, given by ic_search_p_type and
	 * ic_search_p_code, was also found. A value of 0 or less for the parent type disables this
	 * check.
	 */
	private List<CategoryVo> filterCategoryOption(List<CategoryVo> findCategoryList){
		List<CategoryVo> tempList = new ArrayList<CategoryVo>();
		for(CategoryVo category : findCategoryList) {
			boolean isFilter = false;
			
			if(category.getIc_search_p_type() > 0) {
				for(CategoryVo pCategory: findCategoryList) {
					if(category.getIc_search_p_type() == pCategory.getIc_type()
							&& category.getIc_search_p_code() == pCategory.getIc_code()) {
						isFilter = true;
						break;
					}
				}
			}
			if(isFilter) continue;
			tempList.add(category);
		}
		
		return tempList;
	}
	
	private int anaProductCode(String text, CategoryVo category) {
		//카테고리에 설정된 상품 브랜드 타입이 있으면 그대로 리턴
		if(category.getProduct_brand_type() > 0) {
			return category.getProduct_brand_type();
		}
		
		//주변 단어 근처에 브랜드 키워드가 있으면 2, 없으면 1을 리턴
		for(NearIssueWordVo anaNearIssueWord : category.getFindIssueWordList()) {
			for(NearIssueWordVo itemWord : anaNearIssueWord.getFindItemKeywordList()) {
				for(NearIssueWordVo nearWord: itemWord.getNearWordList()) {
					// The check looks only at the text within six spaces on each side of a near
					// word's start index; the first brand keyword found there gives 2.
					String nearWordNearText = subStringBlankText(text, nearWord.getStartIDX(), 6);
					for(NearIssueWordVo brandKeyword: brandKeywordList) {
						if(nearWordNearText.indexOf(brandKeyword.getIk_word()) > -1) {
							return 2;
						}
					}
				}
			}
		}
		
		return 1;
	}
	
	/**
	 * Starting from idx, the window widens by one space-delimited word per step on each side,
	 * clamped to 0 and to the text length. The start keeps the leading space. For example, text "a
	 * b c d" with idx 4 and blankCnt 1 gives " c".
	 */
	private String subStringBlankText(String text, int idx, int blankCnt) {
		int sIdx = idx;
		int eIdx = idx;
		int textLength = text.length();
		for(int i=0;i<blankCnt;i++) {
			int sBlankIdx = text.lastIndexOf(" ", sIdx - 1);
			int eBlankIdx = text.indexOf(" ", eIdx + 1);
			
			if(sBlankIdx > - 1) {
				sIdx = sBlankIdx;
			} else {
				sIdx = 0;
			}
			
			if(eBlankIdx > -1) {
				eIdx = eBlankIdx;
			} else {
				eIdx = textLength;
			}
		}
		
		return text.substring(sIdx, eIdx);
	}
	
	/**
	 * 메인 함수
	 * @param text
	 * @param category
	 */
	private List<NearIssueWordVo> anaNearIssueWord(String text, CategoryVo category) throws Exception{
		// An empty string is accepted here despite the message; only null is rejected.
		if(text == null) throw new NullPointerException("parameter에 null 또는 공백은 사용 할 수 업습니다. <br/> text : " + text);
		List<NearIssueWordVo> issueWordResultList = new ArrayList<NearIssueWordVo>();
		
		List<NearIssueWordVo> issueWordList = category.getIssueWordList();
		//이슈 단어 루프
		for(NearIssueWordVo issueWord : issueWordList) {
			
			List<NearIssueWordVo> issueItemWordList = new ArrayList<NearIssueWordVo>();
			
			int searchSIDX = 0;
			//이슈 단어를 search LOOP
			while(true) {
				// Every occurrence is visited by restarting one character after each hit, so
				// overlapping occurrences are also found.
				int issueWordIDX = text.indexOf(issueWord.getIk_word(), searchSIDX);
				
				//이슈 단어가 없으면 종료
				if(issueWordIDX == -1) {
					List<NearIssueWordVo> tempWordList = new ArrayList<NearIssueWordVo>();
					List<NearIssueWordVo> excludeKeywordList = issueWord.getExcludeKeywordList();
					//제외 단어처리, (이슈 단어가 제외해야 할 단어와 중복 되는 것을 처리)
					issueItemLoop : for(NearIssueWordVo issueItem : issueItemWordList) {
						String issueItemWord = issueItem.getAnaWord();
						for(NearIssueWordVo excludeKeyword : excludeKeywordList) {
							if(issueItemWord.indexOf(excludeKeyword.getIk_word()) > -1) {
								continue issueItemLoop;
							}
						}
						tempWordList.add(issueItem);
					}
					issueItemWordList = tempWordList;
					
					//아이템 카테고리 범위 처리 시작(아이템 단어 주변 범위 안에 카테고리 단어가 없는 경우 제외)
					int itemCategoryRange = category.getItem_category_range();
					
					if(itemCategoryRange > 0) {
						tempWordList = new ArrayList<NearIssueWordVo>();
						for(NearIssueWordVo issueItem : issueItemWordList) {
							boolean isFind = false;
							for(NearIssueWordVo categoryKeyword: category.getCategoryWordList()) {
								// The search window is the item span widened by the range on both
								// sides; the window bounds can be negative or go past the text
								// length.
								int searchIdx = SearchText.indexOf(text, categoryKeyword.getIk_word()
										, (issueItem.getStartIDX() - itemCategoryRange)
										, (issueItem.getEndIDX() + itemCategoryRange));
								
								if(searchIdx > -1) {
									isFind = true;
									break;
								}
							}
							if(isFind) {
								tempWordList.add(issueItem);
							}
						}
						issueItemWordList = tempWordList;
					}
					//아이템 카테고리 단어 필터 종료
					
					//(이슈 단어가 존재하는 경우이지만)아이템 단어가 0인 경우, 이슈 단어를 생성하지 않는다.
					if(issueItemWordList.size() == 0) break;
					
					//issueWordResultList에 분석 정보 설정 시작
					NearIssueWordVo issueWordResult = new NearIssueWordVo();
					issueWordResultList.add(issueWordResult);
					issueWordResult.setIk_word(issueWord.getIk_word());
					issueWordResult.setIc_type(issueWord.getIc_type());
					issueWordResult.setIc_code(issueWord.getIc_code());
					issueWordResult.setIc_ptype(issueWord.getIc_ptype());
					issueWordResult.setIc_pcode(issueWord.getIc_pcode());
					issueWordResult.setFindItemKeywordList(issueItemWordList);
					
					
					//전방확장 세팅
					for(NearIssueWordVo issueItem : issueItemWordList) {
						String issueItemWord = text.substring(issueItem.getStartIDX(), issueItem.getEndIDX());
						List<NearIssueWordVo> nearKeywordList = new ArrayList<NearIssueWordVo>();
						issueItem.setNearWordList(nearKeywordList);
						
						//전방단어는 따로 find한다.
						NearIssueWordVo nearKeyword = null;
						// The front near word is taken before the item's start and the back near
						// word after the item's own span of the text; a self item spans the issue
						// word, not its conversion word.
						nearKeyword = findFrontWord(text, issueItem.getStartIDX());
						nearKeyword = anaNearWord(nearKeyword, nearExcludeWordList);
						
						if(nearKeyword != null && filterNearWord(nearKeyword)) nearKeywordList.add(nearKeyword);
						
						//후방에 붙은 모든 단어를 합쳐서 nearKeyword 만든다.
						//ex) 맥스회전 -> 맥스회전기
						//ex) 맥스 회전기능 -> 맥스 회전기능
						nearKeyword = findBackWord(text, issueItem.getStartIDX(), issueItemWord);
						nearKeyword = anaNearWord(nearKeyword, nearExcludeWordList);
						
						if(nearKeyword != null && filterNearWord(nearKeyword)) nearKeywordList.add(nearKeyword);
					}
					//전방확장 단어 세팅 끝
					
					break;
				}
				
				// The index must be advanced before any continue; otherwise findType 3 would loop
				// on the same hit forever.
				searchSIDX = issueWordIDX + 1;
				int findType = issueWord.getIkc_find_type();
				/*
				 * 이슈 단어로 찾기 타입별로 아이템 단어 찾기 수행
				 * find_type = 0 전방 + 후방
				 * find_type = 1 전방
				 * find_type = 2 후방
				 * find_type = 3 단어 자신
				 */
				//자신 찾기
				if(findType == 3) {
					NearIssueWordVo sWord = findSelfWordItem(text, issueWordIDX, issueWord.getIk_word(), issueWord.getIk_p_word());
					issueItemWordList.add(sWord);
					continue;
				} 
				
				//전, 후방 찾기
				NearIssueWordVo fWord;
				if(findType == 0
						|| findType == 1) {
					fWord = findFrontWordItem(text, issueWordIDX, issueWord.getIk_word());
				}else {
					fWord = null;
				}
				
				NearIssueWordVo bWord;
				if(findType == 0
						|| findType == 2) {
					bWord = findBackWordItem(text, issueWordIDX, issueWord.getIk_word());
				}else {
					bWord = null;
				}
				
				//찾으면 저장
				if(fWord != null && bWord != null) {
					//fWord.getSideBlank()가 false 이고 bWord.getSideBlank()가 true 일때 fWord 설정
					//fWord.getSideBlank()가 true 이고 bWord.getSideBlank()가 false 일때 bWord 설정
					if(!fWord.isSideBlank() && bWord.isSideBlank()) {
						issueItemWordList.add(fWord);
					} else if(fWord.isSideBlank() && !bWord.isSideBlank()) {
						issueItemWordList.add(bWord);
					} else {
						issueItemWordList.add(fWord);
						issueItemWordList.add(bWord);
					}
				} else {
					if(fWord != null) issueItemWordList.add(fWord);
					if(bWord != null) issueItemWordList.add(bWord);
				}
			}//while 끝
			
		}//이슈 단어 루프 끝
		
		return issueWordResultList;
	}
	
	private boolean filterNearWord(NearIssueWordVo nearKeyword) {
		String word = nearKeyword.getAnaWord();
		// Near words that contain any digit, or that consist only of ASCII letters, are rejected.
		if(word.matches(".*[0-9]+.*")) return false; //숫자 패턴
		if(word.matches("^[a-zA-Z]*$")) return false; //영문 패턴
		return true;
	}
	
	/**
	 * 연관키워드가 제외키워드인지 아닌지를 체크하여 제외, 포함 여부를 체크
	 * 제외 대상이 존재하는 경우 NULL을 리턴
	 * @param nearKeyword
	 * @param excludeWordList
	 * @return
	 * @throws Exception
	 */
	private NearIssueWordVo anaNearWord(NearIssueWordVo nearKeyword, List<NearIssueWordVo> excludeWordList) throws Exception{
		if(nearKeyword == null) return null;
		
		nearKeyword = anaWordAndSet(nearKeyword);
		
		if(nearKeyword == null) return null;
		
		for(NearIssueWordVo excludeKeyword: excludeWordList) {
			if(nearKeyword.getFindWord().indexOf(excludeKeyword.getIk_word()) > -1) {
				return null;
			}
		}
		return nearKeyword;
	}

	/**
	 * 해당 index에서 front 방향으로 search word 찾기, 찾은 단어로 NearIssueWordVo 생성
	 * @param text
	 * @param wordIDX
	 * @return
	 */
	private NearIssueWordVo findFrontWord(String text, int wordIDX) {
		// At index 0 there is nothing in front, so no front word exists.
		if(wordIDX < 1) return null;
		String match = "([^가-힣xfe0-9a-zA-Z\\s])|(\r|\n|\r\n|\n\r|\t)";
		Pattern p = Pattern.compile(match);
		
		String frontWord = "";
		int startIDX = 0;
		int endIDX = 0;
		String frontChar = text.substring(wordIDX - 1, wordIDX);
		boolean isSideBlank = false;
		
		// If a space sits right before the word, the previous whole word is taken and marked
		// sideBlank. Otherwise the attached prefix up to the previous space is taken.
		if(frontChar.equals(" ")) {
			isSideBlank = true;
			
			endIDX = wordIDX - 1;
			startIDX = text.lastIndexOf(" ", endIDX - 1);
			startIDX = startIDX > -1 ? startIDX + 1 : 0; //0을 고려해서 작성했다.
		} else {
			endIDX = wordIDX;
			startIDX = text.lastIndexOf(" ", endIDX - 1);
			startIDX = startIDX > -1 ? startIDX + 1 : 0; //0을 고려해서 작성했다.
		}
		
		frontWord = text.substring(startIDX, endIDX);
		
		//찾은 단어에 문장부호가 포함된 경우 마지막 문장부호가 끝난 지점으로 시작 지점 변경
		Matcher m = p.matcher(frontWord);
		int symbolIDX = 0;
		while(m.find()) {
			symbolIDX = m.end();
		}
		if(symbolIDX > 0) {
			startIDX = startIDX + symbolIDX;
			frontWord = text.substring(startIDX, endIDX);
		}
		
		if(frontWord.equals("")) return null;
		
		NearIssueWordVo wordVo = new NearIssueWordVo();
		wordVo.setFindWord(frontWord);
		wordVo.setStartIDX(startIDX);
		wordVo.setEndIDX(endIDX);
		wordVo.setSearchType(1);
		wordVo.setSideBlank(isSideBlank);
		
		return wordVo;
	}
	
	/**
	 * 해당 index에서 front 방향으로 search word 찾기, 찾고나서 분석 후 NearIssueWordVo
	 * + 해당 word 붙여서 searchword 조합
	 * @param text
	 * @param wordIDX
	 * @param word
	 * @return
	 */
	private NearIssueWordVo findFrontWordItem(String text, int wordIDX, String word) throws Exception{
		NearIssueWordVo findWord;
		findWord = findFrontWord(text, wordIDX);
		
		if(findWord == null) return null;
		
		// The issue word is appended with one space if the front word was blank-separated, and
		// endIDX grows by the same amount so that it still spans the combined text.
		findWord.setFindWord(findWord.getFindWord() +  (findWord.isSideBlank() ? " " : "") + word);
		findWord.setEndIDX(findWord.getEndIDX() + (findWord.isSideBlank() ? 1 : 0) + word.length());
		
		//분석 및 속성 변경
		if(findWord != null) findWord = anaWordAndSet(findWord);
		
		//분석 키워드에 이슈 단어(공백제거)가 없거나 이슈 단어와 같은 경우 찾은 단어를 null로 생성
		//ex) 기가급수 = lte high speed / lte high speed + 기가급수 = lte high speed가 되기 때문에 null처리
		if(findWord != null) {
			String removeBlankIssueWord = word.replaceAll(" ", "");
			
			boolean isNotContain = findWord.getAnaWord().indexOf(removeBlankIssueWord) == -1;
			boolean isSame = findWord.getAnaWord().equals(removeBlankIssueWord);
			
			if(isNotContain || isSame) {
				findWord = null;
			}
		}
		return findWord;
	}
	
	/**
	 * 해당 index에서 back 방향으로 search word 찾기, 찾고나서 분석 후 NearIssueWordVo set
	 * @param text
	 * @param wordIDX
	 * @param word
	 * @return
	 */
	private NearIssueWordVo findBackWord(String text, int wordIDX, String word) throws Exception{
		int textLength = text.length();
		int startIDX = (wordIDX + word.length());
		int endIDX = startIDX + 1;
		String backWord = "";
		boolean isSideBlank = false;
		
		// A word that ends the text has no back character, so there is no back word.
		if(endIDX > textLength) return null;
		
		String backChar = text.substring(startIDX, startIDX + 1);
		
		boolean isFailAna = false;
		
		//back 문자가 공백이 아닌 경우 단어 + back 단어 분석 결과의 단어와 key 단어가 일치 하면 key 단어 + 그 다음 단어로 변경
		//그렇지 않으면 key 단어 우측지점이 endIdx
		if(!backChar.equals(" ")) {
			//back 단어 찾는 부분
			endIDX = text.indexOf(" ", startIDX);
			endIDX = endIDX > -1 ? endIDX : textLength;
			backWord = text.substring(startIDX, endIDX);
			
			//찾은 단어에 문장부호 체크
			Matcher m = p.matcher(backWord);
			boolean isSymbol = m.find();
			
			// The issue word together with the attached suffix is analyzed; analysis counts as
			// failed if it yields nothing or only the issue word without its spaces.
			List<String> anaWordList = trw.getRelationWord(word + backWord, 1).get("one");
			// 분석 실패(isFailAna = true)로 보는 경우
			// 1. key 단어 + back 단어의 분석 결과가 없는 경우
			// 2. key 단어 + back 단어의 분석 결과가 key 단어(공백 제거)와 같은 경우
			if(anaWordList.size() > 0) {
				String anaWord = String.join("", anaWordList);
				if(word.replaceAll(" ","").equals(anaWord)) {
					isFailAna = true;
				}
			} else {
				isFailAna = true;
			}
			
			//1. 문장부호 있으면, 문장부호까지의 단어 아니면 문장부호 제외시키기
			//2. 문장부호 없으면, (공백체크)back 단어의 검색 시작지점과 끝지점을 다음 단어 영역까지 확장, back 분석 단어가 같거나 제외 단어면...
			//제외 대상 종료
			if(isFailAna && isSymbol) {
				return null;
			}
			
			if(isFailAna) {
				// startIDX lands on the space after the suffix, and the blank branch below then
				// moves one character past it.
				startIDX = text.indexOf(" ", endIDX);
				if(startIDX == -1) return null;
				backChar = " ";
			}
		}
		
		if(backChar.equals(" ")) {
			isSideBlank = true;
			startIDX = startIDX + 1;
			endIDX = text.indexOf(" ", startIDX);
			endIDX = endIDX > -1 ? endIDX : textLength;
			backWord = text.substring(startIDX, endIDX);
		}
		
		// The back word is cut at its first punctuation or line break, and endIDX is pulled back
		// by the same number of characters.
		Matcher m = p.matcher(backWord);
		if(m.find()) {
			endIDX = endIDX - (backWord.length() - m.start());
			backWord = backWord.substring(0, m.start());
		}
		
		NearIssueWordVo wordVo = new NearIssueWordVo();
		wordVo.setFindWord(backWord);
		wordVo.setStartIDX(startIDX);
		wordVo.setEndIDX(endIDX);
		wordVo.setSearchType(2);
		wordVo.setSideBlank(isSideBlank);
		
		return wordVo;
	}
	
	/**
	 * 해당 index에서 Back 방향으로 search word 찾기, 찾고나서 분석 후 NearIssueWordVo
	 * + 해당 word 붙여서 searchword 조합
	 * @param text
	 * @param wordIDX
	 * @param word
	 * @return
	 */
	private NearIssueWordVo findBackWordItem(String text, int wordIDX, String word) throws Exception{
		NearIssueWordVo findWord;
		findWord = findBackWord(text, wordIDX, word);
		
		if(findWord == null) return null;
		
		// The item spans from the issue word's start to the back word's end, including any skipped
		// suffix and spaces.
		findWord.setFindWord(text.substring(wordIDX, findWord.getEndIDX()));
		findWord.setStartIDX(wordIDX);
		
		//분석 및 속성 변경
		if(findWord != null) findWord = anaWordAndSet(findWord);
		
		//분석 키워드에 이슈 단어(공백제거)가 없거나 이슈 단어와 같은 경우 찾은 단어를 null로 생성
		//ex) 기가급수 = lte high speed / lte high speed + 기가급수 = lte high speed가 되기 때문에 null처리
		if(findWord != null ) {
			String removeBlankIssueWord = word.replaceAll(" ", "");
			
			boolean isNotContain = findWord.getAnaWord().indexOf(removeBlankIssueWord) == -1;
			boolean isSame = findWord.getAnaWord().equals(removeBlankIssueWord);
			
			if(isNotContain || isSame) {
				return null;
			}
		}
		
		return findWord;
	}
	
	/**
	 * itemWord 자신을 searchword로 설정
	 * @param text
	 * @param wordIDX
	 * @param word
	 * @param p_word
	 * @return
	 */
	private NearIssueWordVo findSelfWordItem(String text, int wordIDX, String word, String p_word) throws Exception{
		NearIssueWordVo findWord;
		
		findWord = new NearIssueWordVo();
		
		//변환 단어가 없는 경우 이슈 단어를 변환 단어로 설정
		if(p_word == null || ((p_word != null) && (p_word.length() == 0))) p_word = word;
		
		findWord.setIk_word(word);
		findWord.setFindWord(p_word);
		findWord.setAnaWord(p_word);
		findWord.setStartIDX(wordIDX);
		findWord.setEndIDX(wordIDX + word.length());
		findWord.setSearchType(3);
		
		return findWord;
	}
	
	/**
	 * wordVo의 단어를 분석하여 분석 단어를 합친 anaWord 속성 설정
	 * @param wordVo
	 * @return
	 */
	private NearIssueWordVo anaWordAndSet(NearIssueWordVo wordVo) throws Exception {
		String word = wordVo.getFindWord();
		List<String> anaWordList = trw.getRelationWord(word, 1).get("one");
		
		// A null return means the analyzer produced no tokens; callers treat that as "no word".
		if(anaWordList.size() == 0) return null;
		
		String totalAnaWord = "";
		for(String anaWord : anaWordList) {
			totalAnaWord = totalAnaWord + anaWord;
		}
		
		wordVo.setAnaWord(totalAnaWord);
		return wordVo;
	}
	
	/**
	 * 결과 폼으로 만들어 JSON string 형식으로 반환
	 * @param anaCategoryList
	 * @param text
	 * @return
	 */
	private String parseResultForm(List<CategoryVo> anaCategoryList, String text) {
		JSONObject resultJson = new JSONObject();
		JSONArray categoryJsonArr = new JSONArray();
		
		for(CategoryVo category: anaCategoryList) {
			JSONObject categoryJson = new JSONObject();
			categoryJsonArr.put(categoryJson);
			
			categoryJson.put("ic_type", category.getIc_type());
			categoryJson.put("ic_code", category.getIc_code());
			categoryJson.put("ic_pcode", category.getIc_pcode());
			categoryJson.put("productBrandCode", category.getProduct_brand_code());
			
			JSONArray itemWordJsonArr = new JSONArray();
			categoryJson.put("itemWordJsonArr", itemWordJsonArr);
			
			for(NearIssueWordVo issueWord: category.getFindIssueWordList()) {
				for(NearIssueWordVo findItemWord: issueWord.getFindItemKeywordList()) {
					//filter된 워드 제외
					if(findItemWord.isFilteredWord()) continue;
					
					JSONObject itemWordJson = new JSONObject();
					itemWordJson.put("ana_word", findItemWord.getAnaWord());
					itemWordJson.put("sIDX", findItemWord.getStartIDX());
					itemWordJson.put("eIDX", findItemWord.getEndIDX());
					
					List<NearIssueWordVo> nearWordList = findItemWord.getNearWordList();
					JSONArray nearWordJsonArr = new JSONArray();
					
					for(NearIssueWordVo nearWord: nearWordList) {
						nearWordJsonArr.put(nearWord.getAnaWord());
					}
					itemWordJson.put("nearWordArr", nearWordJsonArr);
					
					itemWordJsonArr.put(itemWordJson);
				}
			}
		}
		
		resultJson.put("text", text);
		resultJson.put("categoryJsonArr", categoryJsonArr);
		resultJson.put("success_type", true);
		
		return resultJson.toString();
	}
	
	private String exceptionResultForm(Exception e) {
		JSONObject resultJson = new JSONObject();
		// The exception object itself is put into the JSON; how it serializes depends on the JSON
		// library.
		resultJson.put("exception", e);
		resultJson.put("success_type", false);
		return resultJson.toString();
	}
	
	/** ==================================================
	 * Test
	 * ==================================================
	 */
	public void sampleTest() throws Exception {
		int seq = 0;
		int row = 100;
		
		long time_total = 0L;
		
		int dataCnt = 0;
		int anaCnt = 0;
		while(true) {
			List<HashMap<String, String>> dataList = dao.getSampleData(seq, row);
			if(dataList.size() == 0) break;
			
			dataCnt = dataCnt + dataList.size();
			// Paging continues from the last row's seq; this relies on rows arriving in seq order.
			seq = Integer.parseInt(dataList.get(dataList.size()-1).get("seq")); 
			for(HashMap<String, String> data : dataList) {
				System.out.println("#########################################");
				long stime = System.currentTimeMillis();
				
				String text = data.get("i_title") + " " + data.get("i_content");
				System.out.println(text);
				JSONObject result = new JSONObject(anaNearIssue(text));
				long dataTime = System.currentTimeMillis() - stime;
				time_total = time_total + dataTime;
				System.out.println("데이터 건수 동작시간 : " + dataTime);
				
				//출력
				String resultText = result.getString("text");
				JSONArray categoryArr = result.getJSONArray("categoryJsonArr");
				if(categoryArr.length() > 0) {
					anaCnt++;
				}
				for(int i=0;i<categoryArr.length();i++) {
					JSONObject categoryJson = categoryArr.getJSONObject(i);
					JSONArray itemWordJsonArr = categoryJson.getJSONArray("itemWordJsonArr");
					for(int j=0;j<itemWordJsonArr.length(); j++) {
						JSONObject itemWordJson = itemWordJsonArr.getJSONObject(j);
						System.out.println("아이템 단어 : " + itemWordJson.getString("ana_word"));
						System.out.println("잘라낸 단어 : " + resultText.substring(itemWordJson.getInt("sIDX"), itemWordJson.getInt("eIDX")));
					}
				}
			}
		}
		
		System.out.println("전체 동작시간 : " + time_total + ", 건수 : " + dataCnt);
		System.out.println("분석 건수 : " + anaCnt);
	}
	
	public void sampleTest(String text) throws JSONException, Exception {
		JSONObject result = new JSONObject(anaNearIssue(text));
		System.out.println(result.toString());
		String resultText = result.getString("text");
		System.out.println(resultText);
		JSONArray categoryArr = result.getJSONArray("categoryJsonArr");
		for(int i=0;i<categoryArr.length();i++) {
			JSONObject categoryJson = categoryArr.getJSONObject(i);
			JSONArray itemWordJsonArr = categoryJson.getJSONArray("itemWordJsonArr");
			for(int j=0;j<itemWordJsonArr.length(); j++) {
				JSONObject itemWordJson = itemWordJsonArr.getJSONObject(j);
				System.out.println("아이템 단어 : " + itemWordJson.getString("ana_word"));
				System.out.println("잘라낸 단어 : " + resultText.substring(itemWordJson.getInt("sIDX"), itemWordJson.getInt("eIDX")));
			}
		}
		
	}
	
	public static void main(String[] args) {
		String text = "방이동 샤브샤브 맛집인거";
		
		try {
			AnaNearIssueWord job = new AnaNearIssueWord(101);

			job.sampleTest(text);
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
}
