/*
 * Request model holding a single soldTo value, read and written through its getter and setter.
 */
package com.dravador.integration.spec.model;

public class CustomerCreditInfoRequest {
  private String soldTo;

  public String getSoldTo() {
    return soldTo;
  }

  public void setSoldTo(String soldTo) {
    this.soldTo = soldTo;
  }
}
