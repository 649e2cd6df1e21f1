/*
 * Holds the agency policy text and its title that agencyPolicy returns.
 */
package com.app.jiaoji.bean.agency;

public class AgencyPolicyData {
    public String agencyPolicy;
    public String agencyPolicyTitle;
}
