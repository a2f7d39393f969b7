/*
 * Stand-in for the Korean analyzer add-on's analysis failure; no package registry serves it.
 */
package org.apache.lucene.analysis.ko.morph;

public class MorphException extends Exception {
	public MorphException(String message, Throwable cause) {
		super(message, cause);
	}
}
