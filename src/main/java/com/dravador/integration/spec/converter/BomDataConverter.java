package com.dravador.integration.spec.converter;

import com.dravador.integration.spec.model.BomRequest;
import com.dravador.integration.spec.model.BomResponse;

public interface BomDataConverter<O, I> {

  O convertOutbound(BomRequest request);

  BomResponse convertInbound(I response);
}
