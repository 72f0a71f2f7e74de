/*
 * Mutable record with public fields for a code, title, amount and balance.
 */
package com.talsatec.fund.model;

public final class FundRecord
{
	public String code;
	public String title;
	public float amount;
	public float balance;
}
