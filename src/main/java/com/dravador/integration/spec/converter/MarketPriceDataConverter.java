package com.dravador.integration.spec.converter;

import com.dravador.integration.spec.model.MarketPriceRequest;
import com.dravador.integration.spec.model.MarketPriceResponse;

public interface MarketPriceDataConverter<O,I> {

    O convertOutbound(MarketPriceRequest request);

    MarketPriceResponse convertInbound(I inbound);
}
