package com.dravador.integration.spec.converter;

import com.dravador.integration.spec.model.COGSRequest;
import com.dravador.integration.spec.model.COGSResponse;

public interface COGDataConverter<O, I> {

  O convertOutbound(COGSRequest request);

  COGSResponse convertInbound(I response);
}
