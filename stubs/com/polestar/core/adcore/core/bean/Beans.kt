// Stand-ins for the ad SDK's reward and error beans, which the stand-in SDK never hands out.
package com.polestar.core.adcore.core.bean

class ErrorInfo

class huren
