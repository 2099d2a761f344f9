/*
 * Javadoc doclet entry point: the static block adds mixins and a findClass lookup to the Javadoc
 * doc types, then start builds Options from the Javadoc command-line options and passes them, with
 * the RootDoc, to an XmlFormatter phase that runs on the whole root.
 */
package com.lorrero.bl.umlgraph.rdfsgen

import com.sun.javadoc.ClassDoc
import com.sun.javadoc.Doc
import com.sun.javadoc.FieldDoc
import com.sun.javadoc.LanguageVersion
import com.sun.javadoc.RootDoc

class XmlDoclet
{

   static LanguageVersion languageVersion() { return LanguageVersion.JAVA_1_5 }

   static boolean start(RootDoc root) {

      Options options = buildOptions(root)
      root.printNotice("XmlDoclet started")
      // Phases run in list order, and each gets the same Options object before its execute call.
      def phases = [ new XmlFormatter() ]
      phases.each { phase ->
          phase.options = options
          phase.execute(root) }
        
      root.printNotice("XmlDoclet completed")
      // Always reports success to Javadoc.
      return true
   }

   static int optionLength(String option) { return Options.optionLength(option) }

   static {
       Doc.mixin(HideAbility)
       ClassDoc.mixin(NavAssocAbility, RelCommentAbility)
       FieldDoc.mixin(ArityAbility)

       // lets a RootDoc look up one of its classes by name
       RootDoc.metaClass.findClass  << { String name -> classes()?.find { it.name().equals(name) } }
       RootDoc.metaClass.namespaceSet = null
   }

   private static Options buildOptions(RootDoc root) {
      Options options = new Options()
      options.setOptions(root.options())
      return options
   }
}
