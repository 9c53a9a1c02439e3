package com.dravador.integration.spec.converter;

import com.dravador.integration.spec.model.InvoiceRequest;
import com.dravador.integration.spec.model.InvoiceResponse;

public interface InvoiceDataConverter <O,I> {
    O convertOutbound(InvoiceRequest request);

    InvoiceResponse convertInbound(I soapResponse);
}
