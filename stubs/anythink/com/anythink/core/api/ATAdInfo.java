/* Stand-in for the ad SDK, which can't be had here: the information about a shown ad. */
package com.anythink.core.api;

public class ATAdInfo
{
}
