package com.ralmeto.android.androidutilities.exceptions;

/**
 * all exceptions concerning method parameters
 *
 */
public final class ParameterException extends Exception {
	/**
	 * Message reads as: Parameter "name" problem, e.g. Parameter "collSpheres" null or invalid.
	 */
	public ParameterException(final String parameterName,
			final String parameterProblem) {
		super("Parameter \"" + parameterName + "\" " + parameterProblem);
	}
}
