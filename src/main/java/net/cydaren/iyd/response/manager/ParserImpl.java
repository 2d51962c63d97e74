package net.cydaren.iyd.response.manager;

/**
 * 默认解析器
 **/
public class ParserImpl extends AParser {
}
