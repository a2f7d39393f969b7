/*
 * Collects the outcome of an operation: a success flag, an error message and code, a result type
 * string, a relation score, a JSON string, a map of integer keys to ResultVo lists and an
 * auto_trend string. There is no explicit constructor, so callers fill it through the setters.
 */
package rsn.analysis.vo;

import java.util.ArrayList;
import java.util.HashMap;

public class SuccessForm {
	
	/**
	 * As a primitive boolean this starts false, so a new instance reads as unsuccessful until
	 * setSuccess_type(true) is called.
	 */
	private boolean success_type;
	private String error_message;
	private String error_code;
	private String resultIc_type;
	private int relation_score;
	private String jsonStr;
	/**
	 * The map is stored and returned by reference, so its contents can change after it is set.
	 */
	private HashMap<Integer, ArrayList<ResultVo>> resultList;
	/**
	 * auto_trend starts as an empty String, while the other String fields start null.
	 */
	private String auto_trend = "";
	
	
	public String getAuto_trend() {
		return auto_trend;
	}
	public void setAuto_trend(String auto_trend) {
		this.auto_trend = auto_trend;
	}
	public String getJsonStr() {
		return jsonStr;
	}
	public void setJsonStr(String jsonStr) {
		this.jsonStr = jsonStr;
	}
	public int getRelation_score() {
		return relation_score;
	}
	public void setRelation_score(int relation_score) {
		this.relation_score = relation_score;
	}
	public boolean isSuccess_type() {
		return success_type;
	}
	public void setSuccess_type(boolean success_type) {
		this.success_type = success_type;
	}
	public String getError_message() {
		return error_message;
	}
	public void setError_message(String error_message) {
		this.error_message = error_message;
	}
	public String getResultIc_type() {
		return resultIc_type;
	}
	public void setResultIc_type(String resultIc_type) {
		this.resultIc_type = resultIc_type;
	}
	public HashMap<Integer, ArrayList<ResultVo>> getResultList() {
		return resultList;
	}
	public void setResultList(HashMap<Integer, ArrayList<ResultVo>> resultList) {
		this.resultList = resultList;
	}
	public String getError_code() {
		return error_code;
	}
	public void setError_code(String error_code) {
		this.error_code = error_code;
	}
}
