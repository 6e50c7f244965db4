package com.gigya.socialize;

/**
 * Stand-in for the Gigya SDK's com.gigya.socialize.GSResponse: the outcome of a call, error code 0
 * with its data on success, or an error code and message.
 */
public class GSResponse {

	private final String method;
	private final int errorCode;
	private final String errorMessage;
	private final GSObject data;

	public GSResponse(String method, GSObject data) {
		this.method = method;
		this.errorCode = 0;
		this.errorMessage = "OK";
		this.data = data;
	}

	public GSResponse(String method, int errorCode, String errorMessage) {
		this.method = method;
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
		this.data = new GSObject();
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public String getErrorDetails() {
		return errorCode == 0 ? null : method + ": " + errorMessage;
	}

	public GSObject getData() {
		return data;
	}

	@Override
	public String toString() {
		return "{method: " + method + ", errorCode: " + errorCode + ", errorMessage: " + errorMessage + "}";
	}
}
