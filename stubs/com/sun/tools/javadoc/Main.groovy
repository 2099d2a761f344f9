/*
 * Stand-in for the old javadoc doclet host, com.sun.tools.javadoc.Main, which left the JDK in
 * version 13. It takes out the doclet's own options, hands the parsing on to the JDK's own javadoc
 * tool, builds a com.sun.javadoc.RootDoc from the classes that the run includes and calls the
 * old-style doclet's static start(RootDoc).
 */
package com.sun.tools.javadoc

import com.sun.javadoc.ClassDoc
import com.sun.javadoc.Doc
import com.sun.javadoc.FieldDoc
import com.sun.javadoc.RootDoc
import com.sun.javadoc.Tag
import com.sun.javadoc.Type
import com.sun.source.doctree.BlockTagTree
import com.sun.source.doctree.DocCommentTree
import com.sun.source.doctree.DocTree
import com.sun.source.util.DocTrees
import com.sun.source.util.TreePath
import groovy.transform.CompileStatic
import jdk.javadoc.doclet.Doclet
import jdk.javadoc.doclet.DocletEnvironment
import jdk.javadoc.doclet.Reporter

import javax.lang.model.SourceVersion
import javax.lang.model.element.Element
import javax.lang.model.element.Modifier
import javax.lang.model.element.TypeElement
import javax.lang.model.type.ArrayType
import javax.lang.model.type.DeclaredType
import javax.lang.model.type.TypeKind
import javax.lang.model.type.TypeMirror
import javax.lang.model.util.ElementFilter
import javax.tools.DocumentationTool
import javax.tools.JavaFileObject
import javax.tools.StandardJavaFileManager
import javax.tools.ToolProvider

@CompileStatic
class Main {
    // The run in progress, read by the Bridge that the javadoc tool creates
    private static Class doclet
    private static String[][] docletOptions
    private static List<URI> sources
    private static PrintWriter notices
    private static PrintWriter warnings

    /**
     * Takes -doclet CLASS as javadoc took it; the other arguments go to execute.
     */
    static void main(String... args) {
        List<String> rest = args.toList()
        // Without -doclet this stub prints a usage line and exits with status 1, whereas the real
        // Main runs the standard doclet.
        int i = rest.indexOf('-doclet')
        if (i < 0 || i + 1 >= rest.size()) {
            System.err.println('usage: javadoc -doclet CLASS [options] Files.java')
            System.exit(1)
        }
        String docletClassName = rest[i + 1]
        rest.subList(i, i + 2).clear()
        PrintWriter err = new PrintWriter(System.err)
        System.exit(execute('javadoc', err, err, err, docletClassName, rest as String[]))
    }

    /**
     * programName is ignored in this stub, whereas the real Main uses it as the program name in
     * its messages.
     */
    static int execute(String programName, PrintWriter errWriter, PrintWriter warnWriter,
                       PrintWriter noticeWriter, String docletClassName, String... args) {
        doclet = Class.forName(docletClassName)
        notices = noticeWriter
        warnings = warnWriter
        List<String[]> own = []
        List<String> javadocOptions = [], files = []
        for (int i = 0; i < args.length;) {
            // Only optionLength and start are called on the doclet. The real host also calls
            // validOptions before start, so nothing checks the options here.
            int n = (int) doclet.getMethod('optionLength', String).invoke(null, args[i])
            if (n > 0) {
                own << Arrays.copyOfRange(args, i, i + n)
                i += n
            } else {
                (args[i].endsWith('.java') ? files : javadocOptions) << args[i++]
            }
        }
        docletOptions = own as String[][]
        DocumentationTool tool = ToolProvider.systemDocumentationTool
        StandardJavaFileManager fileManager = tool.getStandardFileManager(null, null, null)
        Iterable<? extends JavaFileObject> units = fileManager.getJavaFileObjectsFromStrings(files)
        sources = units.collect { it.toUri() }
        boolean ok = tool.getTask(errWriter, fileManager, null, Bridge, javadocOptions, units).call()
        [errWriter, warnWriter, noticeWriter]*.flush()
        ok ? 0 : 1
    }

    /**
     * The doclet that the JDK's javadoc tool runs: it turns the included classes into the old API.
     */
    static class Bridge implements Doclet {
        private DocletEnvironment env
        private DocTrees trees
        private Map<TypeElement, ClassDoc> classDocs = [:]

        void init(Locale locale, Reporter reporter) {}

        String getName() { 'Bridge' }

        Set<? extends Doclet.Option> getSupportedOptions() { [] as Set }

        SourceVersion getSupportedSourceVersion() { SourceVersion.latest() }

        boolean run(DocletEnvironment env) {
            this.env = env
            trees = env.docTrees
            List<TypeElement> included = ElementFilter.typesIn(env.includedElements).toList()
            // by source file, then by place in it
            included.sort(new OrderBy<TypeElement>([
                    { TypeElement e -> sources.indexOf(trees.getPath(e).compilationUnit.sourceFile.toUri()) },
                    { TypeElement e -> TreePath path = trees.getPath(e)
                        trees.sourcePositions.getStartPosition(path.compilationUnit, path.leaf) }
            ] as List<Closure>))
            ClassDoc[] classes = included.collect { TypeElement e -> classDoc(e) } as ClassDoc[]
            RootDoc root = new RootDoc(classes: classes, options: docletOptions,
                    noticeWriter: notices, warningWriter: warnings)
            (boolean) doclet.getMethod('start', RootDoc).invoke(null, root)
        }

        /** One ClassDoc a class; only a class of the sources has its comment and fields. */
        private ClassDoc classDoc(TypeElement e) {
            ClassDoc doc = classDocs[e]
            if (doc == null) {
                doc = classDocs[e] = new ClassDoc(name: e.simpleName.toString(), qualifiedName: e.qualifiedName.toString(),
                        abstractClass: e.modifiers.contains(Modifier.ABSTRACT))
                if (e.superclass.kind == TypeKind.DECLARED) {
                    doc.superclass = classDoc((TypeElement) ((DeclaredType) e.superclass).asElement())
                }
                if (env.isIncluded(e)) {
                    comment(doc, e)
                    doc.fields = ElementFilter.fieldsIn(e.enclosedElements).findAll { env.isIncluded(it) }.collect {
                        comment(new FieldDoc(name: it.simpleName.toString(), type: type(it.asType())), it)
                    } as FieldDoc[]
                }
            }
            doc
        }

        private Type type(TypeMirror t) {
            if (t.kind.primitive) {
                return new TypeImpl(typeName: t.toString(), qualifiedTypeName: t.toString(), primitive: true)
            }
            if (t.kind == TypeKind.ARRAY) {
                return type(((ArrayType) t).componentType)
            }
            if (t.kind != TypeKind.DECLARED) {
                return new TypeImpl(typeName: t.toString(), qualifiedTypeName: t.toString())
            }
            DeclaredType declared = (DeclaredType) t
            ClassDoc doc = classDoc((TypeElement) declared.asElement())
            if (declared.typeArguments.empty) {
                return doc
            }
            new TypeImpl(typeName: doc.name(), qualifiedTypeName: doc.qualifiedTypeName(), classDoc: doc,
                    arguments: declared.typeArguments.collect { type(it) } as Type[])
        }

        /** Tag text is the tag's text without its @name; the comment text has no block tags. */
        private <D extends Doc> D comment(D doc, Element e) {
            DocCommentTree comment = trees.getDocCommentTree(e)
            if (comment != null) {
                doc.commentText = comment.fullBody.join('')
                doc.firstSentenceTags = [new Tag(name: 'Text', text: comment.firstSentence.join(''))] as Tag[]
                doc.tags = comment.blockTags.collect { DocTree tag ->
                    String name = ((BlockTagTree) tag).tagName
                    new Tag(name: name, text: tag.toString().substring(name.length() + 1).trim())
                }
            }
            doc
        }
    }
}
