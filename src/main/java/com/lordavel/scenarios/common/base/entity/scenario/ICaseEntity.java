/*
 * Exposes the case identifier, a BigInteger, of whatever entity implements it.
 */
package com.lordavel.scenarios.common.base.entity.scenario;

import java.math.BigInteger;

public interface ICaseEntity {
    BigInteger getCaseId();
}
