/*
 * Declares an empty public model type with no fields or methods.
 */
package com.dravador.integration.spec.model;

public class CustomerCreditInfoResponse {
}
