package cms;

import org.bouncycastle.asn1.cms.OriginatorInfo;

/**
 * Holds the originator information of an enveloped message.
 */
public class OriginatorInformation
{
    private final OriginatorInfo originatorInfo;

    /**
     * Package-private, so only this package builds it from a parsed message.
     */
    OriginatorInformation(OriginatorInfo originatorInfo)
    {
        this.originatorInfo = originatorInfo;
    }
}
