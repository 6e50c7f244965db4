/*
 * Maps Gigya outcomes to numeric codes: 0 for success, 200001 for a cancelled operation.
 */
package ar.com.zalnenor.pase.mobile.androidsdk.enums;

public enum GigyaResponseCode {

	OPERATION_CANCELED_ERROR(200001), SUCCESS(0);

	private int code;

	GigyaResponseCode(final int code) {
		this.code = code;
	}

	public int getCode(){
		return this.code;
	}

}
